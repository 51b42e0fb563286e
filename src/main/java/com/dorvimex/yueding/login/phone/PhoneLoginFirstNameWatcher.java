/*
 * Text watcher on the name input that drives the activity callback's tip: any text clears the tip,
 * and an empty field shows the name-not-null hint.
 */
package com.dorvimex.yueding.login.phone;

import android.text.Editable;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.callback.SimpleTextWatcher;

class PhoneLoginFirstNameWatcher extends SimpleTextWatcher {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstNameWatcher(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.callback.setTips(false, "");
        } else {
            activity.callback.setTips(true, activity.getString(R.string.edit_name_not_null_tips));
        }
    }
}

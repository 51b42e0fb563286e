/*
 * Text watcher that makes confirmButton clickable only while activity.isRetrieveInputFilled()
 * holds. It uses the same stroke-selector and chat_time_bg backgrounds that the password watcher
 * uses for nextButton.
 */
package com.dorvimex.yueding.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvimex.yueding.R;

class PhoneRetrievePswPhoneWatcher implements TextWatcher {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswPhoneWatcher(PhoneRetrievePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check runs after every change, including deletions, so the button follows the check
        // on that same edit.
        if (activity.isRetrieveInputFilled()) {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(R.drawable.btn_black_stroke_selector);
        } else {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(R.drawable.chat_time_bg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

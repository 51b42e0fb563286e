/*
 * Watches the login inputs and makes the login button clickable only while
 * activity.checkInputNotEmpty() holds, switching its background between the stroke selector and
 * the chat_time_bg drawable.
 */
package com.dorvimex.yueding.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvimex.yueding.R;

class PhoneLoginInputWatcher implements TextWatcher {

    final PhoneLoginActivity activity;

    PhoneLoginInputWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after each edit, so as soon as the check fails the button becomes unclickable
        // on that same edit.
        if (activity.checkInputNotEmpty()) {
            activity.loginButton.setClickable(true);
            activity.loginButton.setBackgroundResource(R.drawable.btn_black_stroke_selector);
        } else {
            activity.loginButton.setClickable(false);
            activity.loginButton.setBackgroundResource(R.drawable.chat_time_bg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}

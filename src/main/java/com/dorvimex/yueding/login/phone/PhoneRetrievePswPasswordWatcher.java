/*
 * Text watcher that makes nextButton clickable only while activity.isPasswordInputFilled() is
 * true, swapping its background between the stroke selector and the chat_time_bg drawable used for
 * the disabled state.
 */
package com.dorvimex.yueding.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvimex.yueding.R;

class PhoneRetrievePswPasswordWatcher implements TextWatcher {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswPasswordWatcher(PhoneRetrievePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check runs after each edit, so the button state always follows the latest input,
        // including deletions.
        if (activity.isPasswordInputFilled()) {
            activity.nextButton.setClickable(true);
            activity.nextButton.setBackgroundResource(R.drawable.btn_black_stroke_selector);
        } else {
            activity.nextButton.setClickable(false);
            activity.nextButton.setBackgroundResource(R.drawable.chat_time_bg);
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

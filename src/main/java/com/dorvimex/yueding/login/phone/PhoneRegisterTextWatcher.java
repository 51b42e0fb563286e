/*
 * Watches the registration input fields. After every edit it makes the next button clickable or
 * not, following activity.isRegisterInputFilled(), and swaps its background drawable to match.
 */
package com.dorvimex.yueding.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvimex.yueding.R;

class PhoneRegisterTextWatcher implements TextWatcher {
    final PhoneRegisterActivity activity;

    PhoneRegisterTextWatcher(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every change, so deleting a character from a filled form disables the
        // button again. The other two callbacks do nothing.
        if (activity.isRegisterInputFilled()) {
            activity.nextButton.setClickable(true);
            activity.nextButton.setBackgroundResource(R.drawable.btn_black_stroke_selector);

        } else {
            activity.nextButton.setClickable(false);
            activity.nextButton.setBackgroundResource(R.drawable.chat_time_bg);
        }
    }

}

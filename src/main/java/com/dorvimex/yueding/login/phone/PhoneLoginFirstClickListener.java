/*
 * Click handler for the first-login phone screen. Each click hides the soft keyboard, then
 * dismisses the activity's photo dialog through DialogHelper, which gets the activity as context.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginFirstClickListener implements View.OnClickListener {
    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstClickListener(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 有界面涉及输入时，关闭键盘
        KeyboardUtils.hideKeyboard(activity);
        DialogHelper.dismissSafely(activity, activity.photoDialog);
    }
}

/*
 * Click handler for the phone registration screen. Its only effect is to dismiss the activity's
 * loading dialog through DialogHelper, with the activity passed as context.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneRegisterClickListener implements View.OnClickListener {
    final PhoneRegisterActivity activity;

    PhoneRegisterClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.loadingDialog);
    }
}

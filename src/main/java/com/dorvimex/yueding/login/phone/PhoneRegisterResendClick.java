/*
 * Click listener that calls countDownTimer.onFinish() directly, switches back to the register view
 * and then dismisses backDialog.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneRegisterResendClick implements View.OnClickListener {

    final PhoneRegisterActivity activity;

    PhoneRegisterResendClick(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.countDownTimer.onFinish();
        activity.showRegisterView();
        DialogHelper.dismissSafely(activity, activity.backDialog);
    }
}

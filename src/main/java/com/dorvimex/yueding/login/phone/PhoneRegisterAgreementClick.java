/*
 * Click listener that dismisses the register activity's backDialog through DialogHelper and does
 * nothing else, so the registration screen stays open.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneRegisterAgreementClick implements View.OnClickListener {

    final PhoneRegisterActivity activity;

    PhoneRegisterAgreementClick(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.backDialog);
    }
}

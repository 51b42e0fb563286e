/*
 * Click listener that closes the phone login screen's dialog through DialogHelper.dismissSafely,
 * reading the activity's dialog field at the moment of the click.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginClearClick implements View.OnClickListener {

    final PhoneLoginActivity activity;

    PhoneLoginClearClick(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.dialog);
    }
}

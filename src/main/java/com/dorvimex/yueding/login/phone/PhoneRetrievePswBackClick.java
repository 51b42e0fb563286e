/*
 * Click listener for the retrieve-password prompt dialog that dismisses loginPromptDialog and then
 * finishes the retrieve-password activity.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneRetrievePswBackClick implements View.OnClickListener {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswBackClick(PhoneRetrievePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.loginPromptDialog);
        activity.finish();
    }
}

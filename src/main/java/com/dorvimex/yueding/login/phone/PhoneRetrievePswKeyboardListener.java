/*
 * Back-key hook that only dismisses loginPromptDialog; unlike the back click listener, it does not
 * finish the retrieve-password activity.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneRetrievePswKeyboardListener implements DialogHelper.BackKeyListener {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswKeyboardListener(PhoneRetrievePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(activity, activity.loginPromptDialog);
    }
}

/*
 * Back-key hook for the retrieve-password error dialog; pressing back dismisses errorDialog
 * through DialogHelper, the same as the clear click listener.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneRetrievePswClearListener implements DialogHelper.BackKeyListener {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswClearListener(PhoneRetrievePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(activity, activity.errorDialog);
    }
}

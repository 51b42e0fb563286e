/*
 * Back-key hook for a DialogHelper dialog; pressing back dismisses the login activity's dialog
 * field, the same action the clear click listener takes.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginClearListener implements DialogHelper.BackKeyListener {

    final PhoneLoginActivity activity;

    PhoneLoginClearListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(activity, activity.dialog);
    }
}

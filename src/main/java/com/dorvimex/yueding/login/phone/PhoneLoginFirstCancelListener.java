/*
 * Cancel listener that dismisses the first-login activity's sexDialog; the DialogInterface
 * argument is ignored, so the activity field decides which dialog is closed.
 */
package com.dorvimex.yueding.login.phone;

import android.content.DialogInterface;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginFirstCancelListener implements DialogInterface.OnCancelListener {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstCancelListener(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogHelper.dismissSafely(activity, activity.sexDialog);
    }
}

/*
 * Cancel button of ReviseBookActivity's confirm dialog. It only dismisses confirmDialog via
 * DialogHelper.dismissSafely, so nothing is submitted.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ReviseConfirmCancelListener implements View.OnClickListener {

    final ReviseBookActivity activity;

    ReviseConfirmCancelListener(ReviseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.confirmDialog);
    }
}

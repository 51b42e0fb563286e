/*
 * Cancel button of ReviseBookActivity's recharge dialog. It only dismisses rechargeDialog through
 * DialogHelper.dismissSafely and does not open the recharge screen.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class RechargeCancelListener implements View.OnClickListener {

    final ReviseBookActivity activity;

    RechargeCancelListener(ReviseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.rechargeDialog);
    }
}

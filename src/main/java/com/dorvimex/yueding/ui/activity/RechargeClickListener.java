/*
 * Confirm button of ReviseBookActivity's recharge dialog.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class RechargeClickListener implements View.OnClickListener {

    final ReviseBookActivity activity;

    RechargeClickListener(ReviseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the screen built by
        // IntentFactory.createRechargeIntent is started, so the prompt is already closed when it
        // opens.
        DialogHelper.dismissSafely(activity, activity.rechargeDialog);
        Intent intentToPay = IntentFactory.createRechargeIntent(activity);
        activity.startActivity(intentToPay);
    }
}

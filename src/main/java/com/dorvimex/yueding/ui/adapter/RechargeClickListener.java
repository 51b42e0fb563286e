/*
 * Closes the reward adapter's balance dialog and then opens the recharge screen built by
 * IntentFactory.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class RechargeClickListener implements View.OnClickListener {
    final RewardAdapter owner;

    RechargeClickListener(RewardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the new screen starts, and the adapter's own context is used
        // for both steps.
        DialogHelper.dismissSafely(owner.context, owner.dialog);
        Intent intent = IntentFactory.createRechargeIntent(owner.context);
        owner.context.startActivity(intent);
    }
}

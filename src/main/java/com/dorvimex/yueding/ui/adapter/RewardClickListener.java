/*
 * Click handler for a reward row: a logged-out user is sent to the login screen; otherwise the
 * choice is accepted only if the balance covers it, and if not the recharge dialog opens.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.model2.RewardLimit;
import com.dorvimex.yueding.utils.AppUtils;

class RewardClickListener implements View.OnClickListener {
    final RewardAdapter owner;
    final RewardLimit reward;

    RewardClickListener(RewardAdapter owner, RewardLimit reward) {
        this.owner = owner;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isUserLoggedIn(owner.context)) {
            owner.context.startActivity(new Intent(owner.context, com.dorvimex.yueding.login.LoginActivity.class));
            if (owner.context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity) owner.context, 1);
            }
            return;
        }
        // Passes when the account is unknown, or when the amount is positive and at least the
        // reward's amount: holding 30, a reward of 50 opens recharge, holding 50 accepts it, and
        // holding 0 always fails.
        if ((owner.account == null || owner.account.getAmount() > 0) && (owner.account == null || owner.account.getAmount() >= reward.getAmount())) {
            int index = ((Integer) view.getTag()).intValue();
            owner.selectedIndex = index;
            if (owner.listener != null) {
                owner.listener.onRewardSelected(index);
            }
        } else {
            owner.showRechargeDialog();
            return;
        }
    }
}

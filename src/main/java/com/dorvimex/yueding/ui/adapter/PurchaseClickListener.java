/*
 * Handles a tap on a card. A user who is not logged in is sent to the login screen. Otherwise the
 * cached wallet decides between the recharge dialog and a CardSureView confirmation dialog, whose
 * button goes to PurchaseConfirmListener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.ui.CardSureView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PurchaseClickListener implements View.OnClickListener {
    final ShowTypeAdapter adapter;
    final CardInfo item;

    PurchaseClickListener(ShowTypeAdapter adapter, CardInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isLoggedIn(adapter.context)) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
            if (adapter.context instanceof Activity) {
                Activity activity = (Activity) adapter.context;
                AppUtils.applyTransition(activity, Activity.RESULT_FIRST_USER);
            }
        } else {
            // With a balance of 50 and a card costing 80, the recharge dialog appears. With no
            // cached account the check passes and the confirmation dialog is shown.
            if ((adapter.account != null && adapter.account.getAmount() <= 0)
                    || (adapter.account != null && adapter.account.getAmount() < item.getGoldCoins())) {
                adapter.showRechargeDialog();
            } else {
                // The row index comes from the tag set in getView and is stored before the dialog
                // opens.
                int position = (int) view.getTag();
                adapter.selectedPosition = position;
                CardSureView cardSureView = new CardSureView(adapter.context, item,
                        item.getGoldCoins(), null, 1);
                adapter.purchaseDialog = DialogHelper.showContentDialog(adapter.context, cardSureView);
                cardSureView.setOnButtonClickListener(new PurchaseConfirmListener(this, position));
            }
        }
    }
}

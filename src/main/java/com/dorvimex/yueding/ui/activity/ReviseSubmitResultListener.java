/*
 * Handles the server's reply to a revised booking sent by ReviseSubmitClickListener. It closes the
 * loading dialog, then on success notifies the activity's callback, adjusts the cached wallet and
 * sends code 100012.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ReviseSubmitResultListener extends DataLoader.SimpleListener<OrderResponse> {

    final ReviseSubmitClickListener owner;

    ReviseSubmitResultListener(ReviseSubmitClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void onError(VolleyError volleyError, String s) {
        // On an error the commit-failed toast is shown and then the loading dialog is dismissed.
        Toast.makeText(owner.activity, owner.activity.getString(R.string.exclusive_commit_failed), Toast.LENGTH_SHORT).show();
        DialogHelper.dismissSafely(owner.activity, owner.activity.messageDialog);
    }

    @Override
    public void onSuccess(OrderResponse orderResponse, String s) {
        DialogHelper.dismissSafely(owner.activity, owner.activity.messageDialog);
        // There are three outcomes. Status 1 succeeds, a null response or null result shows the
        // commit-failed toast, and any other status goes to AppUtils.handleErrorCode.
        if (orderResponse == null || orderResponse.getResult() == null || orderResponse.getResult().getStatus() == 1) {
            if (orderResponse != null && orderResponse.getResult() != null) {
                if (orderResponse.getResult().getStatus() == 1) {
                    //直接成功
                    if (owner.activity.callback != null)
                        owner.activity.callback.onSelect(orderResponse);
                    // The local balance moves by minAmount without being fetched again. With
                    // amount 500, devote 20 and minAmount 100, amount becomes 400 and devote 120.
                    // This step is skipped if the main model or userAccount is null.
                    if (MainApp.getInstance().getMainModel() != null && owner.activity.userAccount != null) {
                        MainApp.getInstance().getMainModel().updateAmount(
                                owner.activity.userAccount.getAmount() - owner.activity.minAmount);
                        MainApp.getInstance().getMainModel().updateDevote(
                                owner.activity.userAccount.getDevote() +
                                        owner.activity.minAmount);
                    }
                    // ReviseBookMessageCallback finishes the activity when it receives code
                    // 100012.
                    MessageCenter.getInstance().sendMessage(100012, 0, 0, null);
                }
            } else {
                Toast.makeText(owner.activity, owner.activity.getString(R.string.exclusive_commit_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.handleErrorCode(owner.activity, orderResponse.getResult().getErrorCode());
        }
    }

}

/*
 * Receives the account-info response requested after a successful payment. When it carries user
 * info, it shows the new balance in the recharge view, stores the amount in the main model and
 * broadcasts message 100005 through the message center. A header with an error status routes its
 * code to the shared error handler. Network errors are ignored.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 个人账户信息请求回调
 */
class BalanceRequestCallback extends DataLoader.SimpleListener<TaskResponse> {
    final PayResultHandler handler;

    BalanceRequestCallback(PayResultHandler payresulthandler) {
        handler = payresulthandler;
    }

    @Override
    public void onError(VolleyError volleyerror, String s1) {
    }

    @Override
    public void onSuccess(TaskResponse taskresponse, String s1) {
        // A null response, a missing header or status 1 all take the first branch. Only a present
        // header with another status reaches the error handler, so the else branch never sees a
        // null header.
        if (taskresponse == null || taskresponse.getResultHeader() == null || taskresponse.getResultHeader().getStatus() == 1) {
            if (taskresponse != null && taskresponse.getUserInfo() != null) {
                handler.view.balanceText.setText((new StringBuilder()).append(handler.view.context.getString(R.string.mine_balance)).append("\uFF1A").append(taskresponse.getUserInfo().getAmount()).append(handler.view.context.getString(R.string.gold_coin)).toString());
                MainApp.getInstance().getMainModel().updateAmount(taskresponse.getUserInfo().getAmount());
                MessageCenter.getInstance().sendMessage(100005, 0, 0, null);
            }
        } else {
            AppUtils.handleErrorCode((Context) handler.view.context, taskresponse.getResultHeader().getErrorCode());
        }
    }
}

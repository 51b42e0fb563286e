/*
 * Handles payment-result messages for the recharge view. A message whose obj is a PayResult shows
 * that result's message as a toast. Status code 9000 additionally requests fresh account data
 * through BalanceRequestCallback and broadcasts message 100011.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.model.pay.PayTask;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 支付结果回调
 */
class PayResultHandler implements Handler.Callback {
    final RechargeEditView view;

    PayResultHandler(RechargeEditView view1) {
        view = view1;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages without a PayResult payload pass through untouched.
        if (message.obj == null || !((message.obj instanceof PayTask.PayResult))) {
        } else {
            PayTask.PayResult payresult = (PayTask.PayResult) message.obj;
            AppUtils.showToast(view.context, payresult.getMessage(), 0);
            if (payresult.getStatusCode() == 9000) {
                ApiManager.getInstance().loadAll(new BalanceRequestCallback(this));
                MessageCenter.getInstance().sendMessage(100011, 0, 0, null);
            }
        }
        // Returning false lets the Handler's own handleMessage run afterwards as well.
        return false;
    }
}

/*
 * Handles the user info reply that PayResultHandler2 requests after a payment with status 9000. A
 * reply whose header status is not 1 goes to AppUtils.handleErrorCode. Otherwise the wallet view's
 * balance label is rewritten, the main model's amount is updated and message 100005 is sent
 * through MessageCenter. Errors are ignored.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;

class BalanceCallback extends DataLoader.SimpleListener<TaskResponse> {
   final PayResultHandler2 handler;

   BalanceCallback(PayResultHandler2 handler) { this.handler = handler; }

   @Override
   public void onError(VolleyError error, String tag) {}

   @Override
   public void onSuccess(TaskResponse response, String tag) {
      // A header with status 1 falls through to the user info branch, and so does a null header.
      if (response != null && response.getResultHeader() != null && response.getResultHeader().getStatus() != 1) {
         AppUtils.handleErrorCode((Context) this.handler.view.context, response.getResultHeader().getErrorCode());
      } else if (response != null && response.getUserInfo() != null) {
         // Label text is the mine_balance string, a full-width colon, the amount and then the
         // gold_coin string.
         this.handler.view.balanceView.setText(this.handler.view.context.getString(R.string.mine_balance) + "：" + response.getUserInfo().getAmount() + this.handler.view.context.getString(R.string.gold_coin));
         MainApp.getInstance().getMainModel().updateAmount(response.getUserInfo().getAmount());
         MessageCenter.getInstance().sendMessage(100005, 0, 0, null);
      }

   }
}

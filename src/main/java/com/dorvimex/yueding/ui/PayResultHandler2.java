/*
 * Handler callback for wallet payment results. Any PayTask.PayResult message shows its text as a
 * toast. Status code 9000 also reloads user info through BalanceCallback and sends MessageCenter
 * messages 100011 and 100034.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.model.pay.PayTask;
import com.dorvimex.yueding.utils.AppUtils;

class PayResultHandler2 implements Handler.Callback {
   final WalletView view;

   PayResultHandler2(WalletView view) { this.view = view; }

   @Override
   public boolean handleMessage(Message msg) {
      if (msg.obj != null && msg.obj instanceof PayTask.PayResult) {
         PayTask.PayResult result = (PayTask.PayResult)msg.obj;
         AppUtils.showToast(this.view.context, result.getMessage(), 0);
         if (result.getStatusCode() == 9000) {
            ApiManager.getInstance().loadAll(new com.dorvimex.yueding.ui.BalanceCallback(this));
            MessageCenter.getInstance().sendMessage(100011, 0, 0, null);
            MessageCenter.getInstance().sendMessage(100034, 0, 0, null);
         }
      }

      // Returning false lets the Handler's own handleMessage run as well.
      return false;
   }
}

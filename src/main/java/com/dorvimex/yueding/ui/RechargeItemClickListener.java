/*
 * Click handler for one recharge price row. Unless the adapter reports a fast click, it calls
 * PayTask.startPay with the wallet view's context cast to Activity, the view's handler (which
 * receives the result in PayResultHandler2) and the item's fee.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.view.View;

import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.model.pay.PayTask;

class RechargeItemClickListener implements View.OnClickListener {
   final WalletView.WalletAdapter adapter;
   final ConfigResponse.PriceItem item;

   RechargeItemClickListener(WalletView.WalletAdapter adapter, ConfigResponse.PriceItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      if (!this.adapter.isFastClick()) {
         PayTask.startPay((Activity) this.adapter.walletView.context, this.adapter.walletView.handler, this.item.getFee(), 0L);
      }

   }
}

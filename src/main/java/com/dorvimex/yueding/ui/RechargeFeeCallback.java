/*
 * Receives the recharge fee config for the wallet view and hides its loading view on both success
 * and error. On a non-null reply it binds the recharge fee list to the list view through a new
 * WalletAdapter.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

class RechargeFeeCallback extends DataLoader.SimpleListener<ConfigResponse> {
   final WalletView view;

   RechargeFeeCallback(WalletView view) { this.view = view; }

   @Override
   public void onError(VolleyError error, String tag) {
      this.view.loadingView.setVisibility(View.GONE);
   }

   @Override
   public void onSuccess(ConfigResponse response, String tag) {
      this.view.loadingView.setVisibility(View.GONE);
      if (response != null) {
         List<ConfigResponse.PriceItem> priceItems = response.getRechargeFeeList();
         // WalletAdapter is an inner class, so it is created on the wallet view instance.
         com.dorvimex.yueding.ui.WalletView.WalletAdapter adapter = this.view.new WalletAdapter(this.view.context, priceItems);
         this.view.listView.setAdapter(adapter);
      }

   }
}

/*
 * Fills a RuleDialog's rule text from the config response and hides its loading indicator. On a
 * network error the request key is reused to load a cached ConfigResponse through
 * ApiManager.loadObject. If neither source has a cash rule, the text is left untouched and the
 * loading indicator stays visible.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

class CashRuleCallback extends DataLoader.SimpleListener<ConfigResponse> {
   final RuleDialog ruleDialog;

    CashRuleCallback(RuleDialog horizontallistview) {
       this.ruleDialog = horizontallistview;
   }

   @Override
   public void onError(VolleyError volleyerror, String key) {
      ConfigResponse cacheResponse = (ConfigResponse)ApiManager.getInstance().loadObject(key, ConfigResponse.class);
      if (cacheResponse != null && cacheResponse.getUgcCashRule() != null) {
         ruleDialog.ruleDetailText.setText(cacheResponse.getUgcCashRule());
         ruleDialog.loadingView.setVisibility(View.GONE);
      }

   }

   @Override
   public void onSuccess(ConfigResponse configresponse, String s) {
      if(configresponse == null || configresponse.getUgcCashRule() == null)
         return;
      ruleDialog.ruleDetailText.setText(configresponse.getUgcCashRule());
      ruleDialog.loadingView.setVisibility(View.GONE);
   }
}

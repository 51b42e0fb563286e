/*
 * Listener for a push info request on the match search panel. Its success and error handlers both
 * do nothing, so the reply is dropped.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;

class PushInfoCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
   final MatchSearchView panel;

   PushInfoCallback(MatchSearchView panel) {
      this.panel = panel;
   }

   @Override
   public void onError(VolleyError error, String tag) {}

   @Override
   public void onSuccess(ApiResult.ResultHeaderBean response, String tag) {}
}

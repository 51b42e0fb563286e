/*
 * Shows user info on the wallet view through bindUserInfo. When the reply has no user info, it
 * falls back to the response ApiManager cached under the request tag. Errors and null replies
 * leave the view unchanged.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

class WalletUserInfoCallback extends DataLoader.SimpleListener<TaskResponse> {
   final WalletView view;

   WalletUserInfoCallback(WalletView view) { this.view = view; }

   @Override
   public void onError(VolleyError error, String tag) {}

   @Override
   public void onSuccess(TaskResponse response, String tag) {
      if (response != null) {
         if (response.getUserInfo() == null) {
            TaskResponse cachedResponse = (TaskResponse) ApiManager.getInstance().loadObject(tag, TaskResponse.class);
            if (cachedResponse != null && cachedResponse.getUserInfo() != null) {
               this.view.bindUserInfo(cachedResponse.getUserInfo());
            }
         } else {
            this.view.bindUserInfo(response.getUserInfo());
         }
      }

   }
}

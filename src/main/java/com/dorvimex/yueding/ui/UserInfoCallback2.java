/*
 * Shows user info on the video entrance view from a user info reply. When the reply has no user
 * info, it falls back to the copy ApiManager cached under the same tag. Errors and null replies
 * leave the view as it is.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

class UserInfoCallback2 extends DataLoader.SimpleListener<TaskResponse> {
   final VideoLivingEntranceView view;

   UserInfoCallback2(VideoLivingEntranceView view) { this.view = view; }

   @Override
   public void onError(VolleyError error, String tag) {}

   @Override
   public void onSuccess(TaskResponse response, String tag) {
      if (response != null) {
         if (response.getUserInfo() == null) {
            // The request tag doubles as the cache key for the stored response.
            TaskResponse cachedResponse = (TaskResponse) ApiManager.getInstance().loadObject(tag, TaskResponse.class);
            if (cachedResponse != null && cachedResponse.getUserInfo() != null) {
               this.view.showUserInfo(cachedResponse.getUserInfo());
            }
         } else {
            this.view.showUserInfo(response.getUserInfo());
         }
      }

   }
}

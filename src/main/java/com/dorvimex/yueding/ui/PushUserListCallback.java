/*
 * Merges pushed user lists into the match search panel's userList. The list is created if null and
 * filled whole when empty. Otherwise it is extended only with users whose id it does not hold yet.
 * Null or empty replies change nothing, and errors go to the parent listener.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.UserInfoListResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.Logger;

import java.util.ArrayList;

class PushUserListCallback extends DataLoader.SimpleListener<UserInfoListResponse> {
   final MatchSearchView panel;

   PushUserListCallback(MatchSearchView panel) {
      this.panel = panel;
   }

   @Override
   public void onError(VolleyError error, String tag) {
      super.onError(error, tag);
   }

   @Override
   public void onSuccess(UserInfoListResponse response, String tag) {
      if (response != null && response.getUserInfoList() != null && response.getUserInfoList().size() > 0) {
         Logger.e("search", "2608获取推送用户信息成功 size = " + response.getUserInfoList().size());
         if (this.panel.userList == null) {
            this.panel.userList = new ArrayList<>();
         }

         if (this.panel.userList.size() == 0) {
            this.panel.userList.addAll(response.getUserInfoList());
         } else {
            // append each received user whose id is not in the list yet
            for(int i = 0; i < response.getUserInfoList().size(); ++i) {
               Logger.e("search", "2608获取推送用户信息  + " + response.getUserInfoList().get(i).getName());

               // The inner loop stops at the first matching id, and reaching the last index
               // without a match appends the user. For example, with list ids 1,2 and reply 2,3:
               // id 2 matches at j=1; id 3 passes both, is added at j=1, and then matches itself
               // at j=2, so the loop stops.
               for(int j = 0; j < this.panel.userList.size() && response.getUserInfoList().get(i).getUserId() != this.panel.userList.get(j).getUserId(); ++j) {
                  if (j == this.panel.userList.size() - 1) {
                     this.panel.userList.add(response.getUserInfoList().get(i));
                  }
               }
            }
         }
      }

   }
}

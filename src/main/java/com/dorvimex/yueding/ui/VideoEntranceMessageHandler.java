/*
 * Dispatches messages for the video entrance view: 20000 runs handleSuccess, 20001 shows a fixed
 * toast, and 100003, 100005 and 100024 reload user info. 100004 loads the default avatar drawable
 * with an empty URL, sets a fixed name text and clears the area. AppStateObserver and
 * BalanceCallback are among the senders.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class VideoEntranceMessageHandler implements Handler.Callback {
   final VideoLivingEntranceView view;

   VideoEntranceMessageHandler(VideoLivingEntranceView view) { this.view = view; }

   @Override
   public boolean handleMessage(Message msg) {
      switch (msg.what) {
         case 20000:
            this.view.handleSuccess();
            break;
         case 20001:
            AppUtils.showToast(this.view.context, "网络异常", 0);
            break;
         case 100003:
            this.view.refreshUserInfo();
            break;
         case 100004:
            this.view.loadAvatar(this.view.personalPhoto, "", R.drawable.default_book_type_bg, true);
            this.view.personalName.setText("未登录");
            this.view.personalArea.setText("");
            break;
         case 100005:
            this.view.refreshUserInfo();
            break;
         case 100024:
            this.view.refreshUserInfo();
            break;
         default:
            break;
      }

      // Returning false lets the Handler's own handleMessage run as well.
      return false;
   }
}

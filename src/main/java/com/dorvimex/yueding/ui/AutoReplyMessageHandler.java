/*
 * Handler callback for an AutoReplyView. Message code 100016 starts a category load with argument
 * 1, and AutoReplyTagsLoadCallback receives the result. Every message returns false, so the
 * Handler's own handleMessage still runs.
 */
package com.dorvimex.yueding.ui;

import android.os.Message;

import com.dorvimex.yueding.loader.ApiManager;

class AutoReplyMessageHandler implements android.os.Handler.Callback {
   final AutoReplyView view;

   AutoReplyMessageHandler(AutoReplyView autoreplyview) {
      this.view = autoreplyview;
   }

   @Override
   public boolean handleMessage(Message message) {
        switch (message.what){
            case 100016:
                ApiManager.getInstance().loadCategory(new AutoReplyTagsLoadCallback(this), 1);
                return false;
        }
      return false;
   }
}

/*
 * Handler callback for the winning works view that returns false for every message, leaving it to
 * the Handler's own handleMessage.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class WinningWorksMessageHandler implements Handler.Callback {
   final WinningWorksView view;

   WinningWorksMessageHandler(WinningWorksView view) { this.view = view; }

   @Override
   public boolean handleMessage(Message msg) {
      int what = msg.what;
      return false;
   }
}

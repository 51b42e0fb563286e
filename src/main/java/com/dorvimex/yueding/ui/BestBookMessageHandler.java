/*
 * Handler callback for BestBookView that handles no message codes. Every message returns false, so
 * the Handler's own handleMessage still processes it.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class BestBookMessageHandler implements Handler.Callback {
   final BestBookView view;

    BestBookMessageHandler(BestBookView bestbookview) {
       this.view = bestbookview;
   }

   @Override
   public boolean handleMessage(Message message) {
      switch(message.what) {
          default:
              return false;
      }
   }
}

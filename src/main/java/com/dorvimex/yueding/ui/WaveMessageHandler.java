/*
 * Staggers the wave animation: message 511 starts the second wave and schedules message 512 900 ms
 * later, which starts the third wave. Other message codes are ignored, and false is returned for
 * every message.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class WaveMessageHandler implements Handler.Callback {
   final WaveAnimationView view;

   WaveMessageHandler(WaveAnimationView view) { this.view = view; }

   @Override
   public boolean handleMessage(Message msg) {
      switch (msg.what) {
         case 511:
            this.view.wave2.startAnimation(this.view.animSet2);
            this.view.handler.sendEmptyMessageDelayed(512, 900L);
            break;
         case 512:
            this.view.wave3.startAnimation(this.view.animSet3);
            break;
         default:
            break;
      }

      return false;
   }
}

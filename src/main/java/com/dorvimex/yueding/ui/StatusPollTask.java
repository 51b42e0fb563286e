/*
 * Timer task that sends message 510 to the panel handler, so each timer tick is handled on the
 * handler's thread.
 */
package com.dorvimex.yueding.ui;

import android.os.Message;

import java.util.TimerTask;

class StatusPollTask extends TimerTask {
   final MatchSearchView panel;

   StatusPollTask(MatchSearchView panel) {
      this.panel = panel;
   }

   @Override
   public void run() {
      Message msg = new Message();
      msg.what = 510;
      this.panel.handler.sendMessage(msg);
   }
}

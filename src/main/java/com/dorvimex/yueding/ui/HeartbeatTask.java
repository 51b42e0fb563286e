/*
 * Sends message 550 to the panel handler, then reposts itself every 5 seconds while it stays
 * queued.
 */
package com.dorvimex.yueding.ui;

class HeartbeatTask implements Runnable {
   final MatchSearchView panel;

   HeartbeatTask(MatchSearchView panel) { this.panel = panel; }

   @Override
   public void run() {
      this.panel.handler.sendEmptyMessage(550);
      this.panel.handler.postDelayed(this, 5000L);
   }
}

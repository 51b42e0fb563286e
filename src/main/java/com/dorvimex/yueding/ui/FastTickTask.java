/*
 * Self-rescheduling task that sends message 560 to the panel handler and then posts itself again
 * after 2 seconds, repeating while it stays queued.
 */
package com.dorvimex.yueding.ui;

class FastTickTask implements Runnable {
   final MatchSearchView panel;

   FastTickTask(MatchSearchView panel) {
      this.panel = panel;
   }

   @Override
   public void run() {
      this.panel.handler.sendEmptyMessage(560);
      this.panel.handler.postDelayed(this, 2000L);
   }
}

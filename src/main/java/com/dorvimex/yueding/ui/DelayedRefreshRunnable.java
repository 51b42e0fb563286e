/*
 * Posted by AutoReplyRefreshListener.onRefresh with an 800 ms delay; runs the AutoReplyView's
 * refresh().
 */
package com.dorvimex.yueding.ui;

class DelayedRefreshRunnable implements Runnable {
   final AutoReplyRefreshListener parent;

   DelayedRefreshRunnable(AutoReplyRefreshListener parent) {
       this.parent = parent;
   }

   @Override
   public void run() {
       parent.view.refresh();
   }
}

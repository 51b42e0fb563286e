/*
 * Posted by AutoReplyRefreshListener.onLoadMore with an 800 ms delay; calls the AutoReplyView's
 * refresh() when it runs.
 */
package com.dorvimex.yueding.ui;

class DelayedLoadMoreRunnable implements Runnable {
   final AutoReplyRefreshListener parent;

   DelayedLoadMoreRunnable(AutoReplyRefreshListener parent) {
       this.parent = parent;
   }

   @Override
   public void run() {
       parent.view.refresh();
   }
}

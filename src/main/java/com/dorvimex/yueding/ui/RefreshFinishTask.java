/*
 * Delayed end of a pull refresh: it marks the list as having no more data when the view is not
 * loading, then finishes the refresh.
 */
package com.dorvimex.yueding.ui;

class RefreshFinishTask implements Runnable {
   final WinningWorksPullListener listener;

   RefreshFinishTask(WinningWorksPullListener listener) { this.listener = listener; }

   @Override
   public void run() {
      if (!this.listener.view.loading) {
         this.listener.view.listView.setNoMoreData();
      }

      this.listener.view.finishRefresh();
   }
}

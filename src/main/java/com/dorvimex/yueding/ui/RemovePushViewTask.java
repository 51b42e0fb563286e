/*
 * Removes one pushed image view from the panel's pushLayout and then cancels that view's pending
 * image load.
 */
package com.dorvimex.yueding.ui;

class RemovePushViewTask implements Runnable {
   final MatchSearchView panel;
   final ShowPushImageView view;

   RemovePushViewTask(MatchSearchView panel, ShowPushImageView view) {
      this.panel = panel;
      this.view = view;
   }

   @Override
   public void run() {
      this.panel.pushLayout.removeView(this.view);
      this.view.cancelLoad();
   }
}

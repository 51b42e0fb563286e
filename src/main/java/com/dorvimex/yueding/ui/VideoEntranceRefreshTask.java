/*
 * Runnable that reloads the video entrance view's user info through refreshUserInfo.
 */
package com.dorvimex.yueding.ui;

class VideoEntranceRefreshTask implements Runnable {
   final VideoLivingEntranceView view;

   VideoEntranceRefreshTask(VideoLivingEntranceView view) {
      this.view = view;
   }

   @Override
   public void run() {
      this.view.refreshUserInfo();
   }
}

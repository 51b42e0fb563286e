/*
 * Forwards app start and stop events to the video entrance view. Stop sends message 20000 to its
 * handler and then calls IntentFactory.handleSuccess, and start sends message 20001.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.utils.IntentFactory;

class AppStateObserver implements Callbacks.OnStartStopListener {
   final VideoLivingEntranceView view;

   AppStateObserver(VideoLivingEntranceView view) { this.view = view; }

   @Override
   public void onStop() {
      this.view.handler.sendEmptyMessage(20000);
      IntentFactory.handleSuccess(this.view.context);
   }

   @Override
   public void onStart() {
      this.view.handler.sendEmptyMessage(20001);
   }
}

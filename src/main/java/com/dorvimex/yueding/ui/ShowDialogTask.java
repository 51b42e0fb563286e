/*
 * Task that, when run, dismisses the video entrance view's loading dialog through
 * DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShowDialogTask implements Runnable {
   final VideoLivingEntranceView view;

   ShowDialogTask(VideoLivingEntranceView view) { this.view = view; }

   @Override
   public void run() {
      DialogHelper.dismissSafely((Context) this.view.context, (Dialog) this.view.loadingDialog);
   }
}

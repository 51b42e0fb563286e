/*
 * Back-key handler that calls dismiss on ApplyDrawingView's dialog, so that dialog must be
 * non-null, and then notifies the listener through onDismiss.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DismissRetryCallback implements DialogHelper.BackKeyListener {
   final ApplyDrawingView drawingView;

    DismissRetryCallback(ApplyDrawingView horizontallistview) {
       this.drawingView = horizontallistview;
   }

   @Override
   public void onBackPressed() {
      drawingView.dialog.dismiss();
      drawingView.listener.onDismiss();
   }
}

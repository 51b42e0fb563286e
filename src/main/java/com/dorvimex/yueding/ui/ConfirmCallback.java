/*
 * Back-key handler for ApplyDrawingView's dialog. It dismisses the dialog through
 * DialogHelper.dismissSafely, then calls the view listener's onDismiss.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ConfirmCallback implements DialogHelper.BackKeyListener {
   final ApplyDrawingView drawingView;

   ConfirmCallback(ApplyDrawingView horizontallistview) {
      this.drawingView = horizontallistview;
   }

   @Override
   public void onBackPressed() {
      DialogHelper.dismissSafely(drawingView.context, drawingView.dialog);
      drawingView.listener.onDismiss();
   }
}

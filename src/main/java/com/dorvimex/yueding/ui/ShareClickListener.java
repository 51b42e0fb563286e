/*
 * Click handler that dismisses ApplyDrawingView's dialog, then passes dialogMessage, stored by
 * DrawingStatusCallback, to the listener's onConfirm.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShareClickListener implements android.view.View.OnClickListener {
   final ApplyDrawingView drawingView;

   ShareClickListener(ApplyDrawingView horizontallistview) {
       this.drawingView = horizontallistview;
   }

   @Override
   public void onClick(View view) {
      DialogHelper.dismissSafely(drawingView.context, drawingView.dialog);
      drawingView.listener.onConfirm(drawingView.dialogMessage);
   }
}

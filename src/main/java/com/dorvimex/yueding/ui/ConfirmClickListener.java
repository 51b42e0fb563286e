/*
 * Click counterpart of ConfirmCallback. A tap dismisses ApplyDrawingView's dialog via
 * DialogHelper.dismissSafely, then calls the view listener's onDismiss, in that order.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ConfirmClickListener implements android.view.View.OnClickListener {
   final ApplyDrawingView drawingView;

    ConfirmClickListener(ApplyDrawingView horizontallistview) {
       this.drawingView = horizontallistview;
   }

   @Override
   public void onClick(View view) {
      DialogHelper.dismissSafely(drawingView.context, drawingView.dialog);
      drawingView.listener.onDismiss();
   }
}

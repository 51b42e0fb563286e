/*
 * Back-key handler for ApplyDrawingView. It dismisses the dialog directly, which requires the
 * dialog to be non-null, then calls the listener's onDismiss.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DismissCallback implements DialogHelper.BackKeyListener {
   final ApplyDrawingView drawingView;

    DismissCallback(ApplyDrawingView horizontallistview) {
       this.drawingView = horizontallistview;
   }

   @Override
   public void onBackPressed() {
      drawingView.dialog.dismiss();
      drawingView.listener.onDismiss();
   }
}

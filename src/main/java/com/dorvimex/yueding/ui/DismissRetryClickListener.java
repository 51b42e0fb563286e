/*
 * Click handler that dismisses ApplyDrawingView's dialog directly, so that dialog must be
 * non-null, then calls the listener's onDismiss.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class DismissRetryClickListener implements android.view.View.OnClickListener {
   final ApplyDrawingView drawingView;

    DismissRetryClickListener(ApplyDrawingView horizontallistview) {
       this.drawingView = horizontallistview;
   }

   @Override
   public void onClick(View view) {
      drawingView.dialog.dismiss();
      drawingView.listener.onDismiss();
   }
}

/*
 * Click handler that closes the ApplyDrawingView's current dialog and then opens the auth dialog,
 * passing it the resolved apply_drawing_view_id_auth string.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.R;

class AuthClickListener implements android.view.View.OnClickListener {
   final ApplyDrawingView drawingView;

   AuthClickListener(ApplyDrawingView horizontallistview) {
       this.drawingView = horizontallistview;
   }

   @Override
   public void onClick(View view) {
      drawingView.dialog.dismiss();
      drawingView.showAuthDialog(drawingView.context.getString(R.string.apply_drawing_view_id_auth));
   }
}

/*
 * Click handler for AuthView's success dialog. It calls DialogHelper.dismissSafely first, then the
 * view listener's onConfirm, so the listener runs after the dismiss call.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShowOptionsClickListener implements View.OnClickListener {
   final AuthView authView;

   ShowOptionsClickListener(AuthView authview) {
      this.authView = authview;
   }

   @Override
   public void onClick(View view) {
      DialogHelper.dismissSafely(authView.context, authView.successDialog);
      authView.listener.onConfirm();
   }
}

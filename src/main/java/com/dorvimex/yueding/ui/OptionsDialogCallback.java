/*
 * Back-key handler for AuthView's success dialog. It only dismisses the dialog through
 * DialogHelper.dismissSafely, and no listener is notified.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class OptionsDialogCallback implements DialogHelper.BackKeyListener {
   final AuthView authView;

   OptionsDialogCallback(AuthView authview) {
      this.authView = authview;
   }

   @Override
   public void onBackPressed() {
      DialogHelper.dismissSafely(authView.context, authView.successDialog);
   }
}

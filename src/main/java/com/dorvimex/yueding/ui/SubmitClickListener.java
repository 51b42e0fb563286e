/*
 * Click handler that only dismisses AuthView's photo dialog through DialogHelper.dismissSafely;
 * unlike ActivityClickListener, it leaves the keyboard alone.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SubmitClickListener implements View.OnClickListener {
   final AuthView authView;

   SubmitClickListener(AuthView authview) {
       this.authView = authview;
   }

   @Override
   public void onClick(View view) {
      DialogHelper.dismissSafely(authView.context, authView.photoDialog);
   }
}

/*
 * Click handler that dismisses the video entrance view's tips dialog through
 * DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DialogShowClickListener implements View.OnClickListener {
   final VideoLivingEntranceView view;

   DialogShowClickListener(VideoLivingEntranceView view) { this.view = view; }

   @Override
   public void onClick(View v) {
      DialogHelper.dismissSafely(this.view.context, this.view.tipsDialog);
   }
}

/*
 * Cancel button of the removal confirmation dialog. It sends no request and only dismisses the
 * dialog that the back listener stored in the activity's dialogOther field.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ApplicationStarCancelRemoveListener implements View.OnClickListener {
  final ApplicationStarBackListener parent;

  ApplicationStarCancelRemoveListener(ApplicationStarBackListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    DialogHelper.dismissSafely(parent.activity, parent.activity.dialogOther);
  }
}

/*
 * Click handler that only dismisses the activity's dialogBack dialog and changes nothing else on
 * screen.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ApplicationStarShareListener implements View.OnClickListener {
  final ApplicationStarActivity activity;

  ApplicationStarShareListener(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    DialogHelper.dismissSafely(activity, activity.dialogBack);
  }
}

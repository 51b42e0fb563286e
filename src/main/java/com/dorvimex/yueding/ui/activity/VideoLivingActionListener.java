/*
 * Click handler on the exit dialog that opens the reason dialog first and then dismisses
 * exitDialog.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class VideoLivingActionListener implements View.OnClickListener {
  final VideoLivingActivity activity;

  VideoLivingActionListener(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showReasonDialog();
    DialogHelper.dismissSafely(activity, activity.exitDialog);
  }
}

/*
 * Click handler on the exit dialog that dismisses exitDialog and then hangs up the call, without
 * asking for a reason.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class VideoLivingShareListener implements View.OnClickListener {
  final VideoLivingActivity activity;

  VideoLivingShareListener(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    DialogHelper.dismissSafely(activity, activity.exitDialog);
    activity.hangUp();
  }
}

/*
 * Click handler for one reason entry, holding that entry's position and profile.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class VideoLivingItemClickListener implements View.OnClickListener {
  final VideoLivingActivity activity;
  final int position;
  final UserProfile item;

  VideoLivingItemClickListener(VideoLivingActivity activity, int position,
      UserProfile item) {
    this.activity = activity;
    this.position = position;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // Dismisses the reason dialog first, then reports the chosen reason with this position and
    // profile, and finally hangs up the call.
    DialogHelper.dismissSafely(activity, activity.reasonDialog);
    activity.reportReason(position, item);
    activity.hangUp();
  }
}

/*
 * When the image-change animation finishes, hides the activity's topLayout with GONE so it no
 * longer takes up layout space.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.view.VideoLiveChangeImageView;

class VideoLivingChangeImageListener implements VideoLiveChangeImageView.AnimationFinishListener {
  final VideoLivingActivity activity;

  VideoLivingChangeImageListener(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.topLayout.setVisibility(View.GONE);
  }
}

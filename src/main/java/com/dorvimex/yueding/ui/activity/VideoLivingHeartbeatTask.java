/*
 * Self-rescheduling runnable. Each run sends message 30000 to the activity's handler and posts
 * itself again after likeCountdownMs, until it is removed from the handler.
 */
package com.dorvimex.yueding.ui.activity;

class VideoLivingHeartbeatTask implements Runnable {
  final VideoLivingActivity activity;

  VideoLivingHeartbeatTask(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Post heartbeat
    activity.handler.sendEmptyMessage(30000);
    activity.handler.postDelayed(this, activity.likeCountdownMs);
  }
}

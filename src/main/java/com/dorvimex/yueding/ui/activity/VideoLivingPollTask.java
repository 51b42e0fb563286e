/*
 * Self-rescheduling runnable that sends message 30006 to the activity's handler once per second
 * until it is removed.
 */
package com.dorvimex.yueding.ui.activity;

class VideoLivingPollTask implements Runnable {
  final VideoLivingActivity activity;

  VideoLivingPollTask(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.handler.sendEmptyMessage(30006);
    activity.handler.postDelayed(this, 1000L);
  }
}

/*
 * Self-rescheduling runnable that sends message 30003 to the activity's handler every second until
 * it is removed.
 */
package com.dorvimex.yueding.ui.activity;

class VideoLivingTimerTask implements Runnable {
  final VideoLivingActivity activity;

  VideoLivingTimerTask(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.handler.sendEmptyMessage(30003);
    activity.handler.postDelayed(this,
        1000L);
  }
}

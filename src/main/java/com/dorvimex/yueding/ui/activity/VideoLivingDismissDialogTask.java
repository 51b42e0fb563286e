/*
 * Runnable that dismisses the activity's loadingDialog through DialogHelper.dismissSafely each
 * time it runs.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class VideoLivingDismissDialogTask implements Runnable {
  final VideoLivingActivity activity;

  VideoLivingDismissDialogTask(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    DialogHelper.dismissSafely(activity, activity.loadingDialog);
  }
}

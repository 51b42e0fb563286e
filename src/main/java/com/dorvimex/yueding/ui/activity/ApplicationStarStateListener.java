/*
 * Brightens the title bar's second text button to alpha 250 once the greeting video changes. A
 * report of no change leaves the alpha as it was.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.AutoReplyView2;

class ApplicationStarStateListener implements AutoReplyView2.VideoChangeListener {
  final ApplicationStarActivity activity;

  ApplicationStarStateListener(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVideoChanged(boolean changed) {
    if (changed) {
      activity.titleBar.setTextButton2Alpha(250);
    }
  }
}

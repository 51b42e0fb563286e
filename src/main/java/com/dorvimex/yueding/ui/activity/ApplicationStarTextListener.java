/*
 * Listens to the info editor. A submit from tab 0 opens the comment view with the submitted value,
 * and other tabs are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.MyInfoView;

class ApplicationStarTextListener implements MyInfoView.MyInfoListener {
  final ApplicationStarActivity activity;

  ApplicationStarTextListener(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubmit(int tabId, String value) {
    switch (tabId) {
    case 0:
      activity.showCommentView(value);
      break;

    default:
      break;
    }
  }

  @Override
  public void onCompleteChanged(boolean complete) {
    // A complete form sets the title bar's second button to alpha 250, and an incomplete one sets
    // it to 100.
    if (complete) {
      activity.titleBar.setTextButton2Alpha(250);
    } else {
      activity.titleBar.setTextButton2Alpha(100);
    }
  }
}

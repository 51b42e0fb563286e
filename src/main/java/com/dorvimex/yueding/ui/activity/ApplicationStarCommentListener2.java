/*
 * Tracks comment input on the star application screen and dims or brightens the title bar's second
 * text button depending on whether any text is present.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.EditMyCommentView;

class ApplicationStarCommentListener2 implements EditMyCommentView.InputListener {
  final ApplicationStarActivity activity;

  ApplicationStarCommentListener2(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInputDone() {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Any non-empty text sets alpha 250, and an emptied field drops it back to 100. onInputDone
    // does nothing.
    if (s.length() > 0) {
      activity.titleBar.setTextButton2Alpha(250);
    } else {
      activity.titleBar.setTextButton2Alpha(100);
    }
  }
}

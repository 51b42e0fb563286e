/*
 * Home button on the title bar of AutoReplyActivity. Pressing it finishes the activity.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class AutoReplyBackListener implements TitleBar.OnHomeListener {
  final AutoReplyActivity activity;

  AutoReplyBackListener(AutoReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    activity.finish();
  }
}

/*
 * Title action that moves from the info editor to the greeting-video view.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class ApplicationStarSwitchListener implements TitleBar.OnTitleListener {
  final ApplicationStarActivity activity;

  ApplicationStarSwitchListener(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    // Incomplete input does nothing. Otherwise the built user info replaces starInfo before the
    // switch, and pendingSayHello carries any video captured earlier.
    if (activity.editInfoView.isComplete()) {
      // app star edit my info complete
      activity.starInfo = activity.editInfoView.buildUserInfo();
      activity.showSayHelloView(activity.starDetail, activity.pendingSayHello);
    }
  }
}

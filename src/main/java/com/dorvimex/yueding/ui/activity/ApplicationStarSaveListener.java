package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.TitleBar;

class ApplicationStarSaveListener implements TitleBar.OnTitleListener {
  final ApplicationStarActivity activity;

  ApplicationStarSaveListener(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    // save message to server
    activity.pendingSayHello = activity.sayHelloView.getVideo();

    // A null video skips the request, yet pendingSayHello still holds it, so a later switch reuses
    // that value.
    if (activity.pendingSayHello != null) {
      ApiManager.getInstance().loadUserItems(new ApplicationStarSaveCallback(this),
          activity.starInfo, activity.pendingSayHello);
    }
  }
}

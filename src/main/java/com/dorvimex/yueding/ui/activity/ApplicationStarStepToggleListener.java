/*
 * Shows the title bar's second text button, labelled with the remove string, when the steps report
 * complete. Otherwise it hides the button with an empty label.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.ApplicationStarStepView;

class ApplicationStarStepToggleListener implements ApplicationStarStepView.StepListener {
  final ApplicationStarActivity activity;

  ApplicationStarStepToggleListener(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStepState(boolean complete) {
    if (complete) {
      // complete is always true on this branch, so the button becomes visible.
      activity.titleBar.setTextButton2Visible(complete,
          activity.getString(R.string.application_star_step_title_remove));
    } else {
      activity.titleBar.setTextButton2Visible(false, "");
    }
  }
}

/*
 * Routes taps on the application steps. Step 2 opens MySkillActivity for a result with request
 * code 40002, and step 1 opens phone binding or the info editor. Other step ids do nothing.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.ui.ApplicationStarStepView;

class ApplicationStarStepSelectListener implements ApplicationStarStepView.ActionListener {
  final ApplicationStarActivity activity;

  ApplicationStarStepSelectListener(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAction(int stepId, boolean complete) {
    if (stepId == 2) {
      Intent intent = new Intent(activity, MySkillActivity.class);
      // A completed step opens tab 1 of the skill screen, and an incomplete one opens tab 0.
      if (complete) {
        intent.putExtra("view_skill_tab_id_key", 1);
      } else {
        intent.putExtra("view_skill_tab_id_key", 0);
      }
      activity.startActivityForResult(intent, 40002);
    } else if (stepId == 1) {
      // A bindState of 0 sends the user to bind a phone first. Any other value opens the editor
      // with the current starInfo.
      if (activity.bindState == 0) {
        activity.goToBindPhone();
      } else {
        activity.showEditInfoView(activity.starInfo);
      }
    }
  }
}

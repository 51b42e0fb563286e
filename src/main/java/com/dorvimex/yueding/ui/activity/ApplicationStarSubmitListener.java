/*
 * Click handler that returns to the step view, clears the "add_skill_upload_videobean" preference
 * by writing an empty string, and then dismisses dialogBack.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ApplicationStarSubmitListener implements View.OnClickListener {
  final ApplicationStarActivity activity;

  ApplicationStarSubmitListener(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showStepView();
    PreferenceUtil.saveString(activity, "add_skill_upload_videobean", "");
    DialogHelper.dismissSafely(activity, activity.dialogBack);
  }
}

/*
 * Handles the title-bar action that asks to remove the star application. It opens a confirmation
 * dialog whose confirm and cancel listeners hold this object, and they reach the activity through
 * it.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ApplicationStarBackListener implements TitleBar.OnTitleListener {
  final ApplicationStarActivity activity;

  ApplicationStarBackListener(ApplicationStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    // The dialog is kept in dialogOther so the cancel listener and the removal callback can
    // dismiss it later.
    activity.dialogOther = DialogHelper.showMessageDialog(activity, null,
        activity.getString(R.string.application_star_step_remove_content),
        activity.getString(R.string.application_star_edit_back_dialog_confirm),
        activity.getString(R.string.application_star_edit_back_dialog_cancel),
        new ApplicationStarRemoveConfirmListener(this),
        new ApplicationStarCancelRemoveListener(this), null);
  }
}

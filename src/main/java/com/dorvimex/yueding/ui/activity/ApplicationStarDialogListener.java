/*
 * Button listener for the tip dialog shown after a successful save. Confirming dismisses the
 * activity's dialogSayHello, which it reaches through the save callback and its save listener. The
 * three-argument and progress callbacks are left empty.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class ApplicationStarDialogListener implements CustomButton.CustomButtonListener {

  final ApplicationStarSaveCallback parent;

  ApplicationStarDialogListener(ApplicationStarSaveCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onDialogThreeArgs(String content, String positive,
      String negative) {

  }

  @Override
  public void onProgressChanged(float progress) {

  }

  @Override
  public void onDialogConfirm(String content) {
    DialogHelper.dismissSafely(parent.parent.activity, parent.parent.activity.dialogSayHello);
  }

}

/*
 * Confirm button of the removal dialog. Each click sends a request through ApiManager.loadProfile.
 * ApplicationStarRemoveCallback handles the outcome, including closing the dialog.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.loader.ApiManager;

class ApplicationStarRemoveConfirmListener implements View.OnClickListener {
  final ApplicationStarBackListener parent;

  ApplicationStarRemoveConfirmListener(ApplicationStarBackListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    ApiManager.getInstance().loadProfile(new ApplicationStarRemoveCallback(this));
  }
}

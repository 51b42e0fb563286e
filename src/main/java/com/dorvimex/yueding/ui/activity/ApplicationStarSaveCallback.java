/*
 * Handles the server reply to saving the greeting video sent by ApplicationStarSaveListener. On
 * status 1 it returns to the step view, sends message 100043 through MessageCenter and shows a tip
 * dialog. Other statuses show a toast.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ApplicationStarSaveCallback extends
    DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
  final ApplicationStarSaveListener parent;

  ApplicationStarSaveCallback(ApplicationStarSaveListener parent) {
    this.parent = parent;
  }

  /**
   * Request failures are ignored here, so the user gets no toast.
   */
  @Override
  public void onError(VolleyError error, String message) {
  }

  @Override
  public void onSuccess(ApiResult.ResultHeaderBean response, String message) {
    if (response != null && response.getResult().getStatus() == 1) {
      parent.activity.showStepView();
      MessageCenter.getInstance().sendMessage(100043, 0,
          0, null);

      // The dialog is stored on the activity so ApplicationStarDialogListener can dismiss it when
      // the user confirms.
      parent.activity.dialogSayHello = DialogHelper.showTextDialog(parent.activity, null,
          parent.activity.getString(R.string.application_star_success_tips),
          new ApplicationStarDialogListener(this));
    } else if (response != null
        && response.getResult().getStatus() == -2) {
      // Status -2 shows the server's own error message. Any other status shows the generic
      // check-network tip.
      AppUtils.showToast(parent.activity, response.getResult().getErrorMessage(),
          Toast.LENGTH_SHORT);
    } else {
      AppUtils.showToast(parent.activity,
          parent.activity.getString(R.string.check_cur_net_tips),
          Toast.LENGTH_SHORT);
    }
  }
}

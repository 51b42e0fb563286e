/*
 * Handles the server reply to the removal request started by the confirm listener. It reaches the
 * activity through that listener and then the back listener, and it decides between a success
 * flow, an error-code handler and a generic toast.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ApplicationStarRemoveCallback extends
    DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
  final ApplicationStarRemoveConfirmListener parent;

  ApplicationStarRemoveCallback(ApplicationStarRemoveConfirmListener parent) {
    this.parent = parent;
  }

  @Override
  public void onError(VolleyError error, String message) {
    // A request failure of any kind shows the check-network toast, and the confirmation dialog
    // stays open.
    AppUtils.showToast(parent.parent.activity,
        parent.parent.activity.getString(R.string.check_cur_net_tips),
        Toast.LENGTH_SHORT);
  }

  @Override
  public void onSuccess(ApiResult.ResultHeaderBean response, String message) {
    // Status 1 means the removal went through: it shows the success toast, returns to the step
    // view and closes the confirmation dialog.
    if (response != null && response.getResult() != null
        && response.getResult().getStatus() == 1) {
      AppUtils.showToast(parent.parent.activity,
          parent.parent.activity.getString(R.string.application_star_step_remove_success),
          Toast.LENGTH_SHORT);
      parent.parent.activity.showStepView();

      DialogHelper.dismissSafely(parent.parent.activity,
          parent.parent.activity.dialogOther);
    } else if (response != null && response.getResult() != null
        && response.getResult().getStatus() == -2) {
      // Status -2 passes the server's error code to AppUtils.handleErrorCode instead of showing a
      // toast.
      AppUtils.handleErrorCode(parent.parent.activity, response.getResult().getErrorCode());
    } else {
      // A null reply, a missing result or any other status falls back to the check-network toast
      // and leaves the dialog open.
      AppUtils.showToast(parent.parent.activity,
          parent.parent.activity.getString(R.string.check_cur_net_tips),
          Toast.LENGTH_SHORT);
    }
  }
}

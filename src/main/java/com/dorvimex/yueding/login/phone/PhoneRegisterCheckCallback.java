/*
 * Handles the reply to the register check request. Network errors and null replies show toasts,
 * status -2 passes the server error message to showLoadingDialog, and status 1 posts message 2 to
 * the activity's handler so that the activity continues from its message handling.
 */
package com.dorvimex.yueding.login.phone;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ResultOnlyResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class PhoneRegisterCheckCallback extends DataLoader.SimpleListener<ResultOnlyResponse> {

    final PhoneRegisterActivity activity;

    PhoneRegisterCheckCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError, String s) {
        AppUtils.showToast(activity, activity.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(ResultOnlyResponse resultOnlyResponse, String s) {
        if (resultOnlyResponse == null) {
            AppUtils.showToast(activity, activity.getString(R.string.exception_service_tips), 0);
        } else {
            if (resultOnlyResponse.getResult().getStatus() == -2) {
                activity.showLoadingDialog(resultOnlyResponse.getResult().getErrorMessage());
            } else if (resultOnlyResponse.getResult().getStatus() == 1) {
                // Any status other than -2 and 1 is ignored, so the screen stays unchanged.
                activity.handler.sendEmptyMessage(2);
            }
        }
    }
}

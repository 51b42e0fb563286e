/*
 * Handles the reply to the verification-code request, where every outcome is a toast. An error
 * shows the network-check text, a null reply the service-exception text, status -2 the server's
 * own message and status 1 the code-sent text.
 */
package com.dorvimex.yueding.login.phone;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ResultOnlyResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class PhoneRetrievePswSendCodeCallback extends DataLoader.SimpleListener<ResultOnlyResponse> {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswSendCodeCallback(PhoneRetrievePswActivity activity) {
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
            // Any other status shows nothing, so the user gets no feedback for it.
            if (resultOnlyResponse.getResult().getStatus() == -2) {
                AppUtils.showToast(activity, resultOnlyResponse.getResult().getErrorMessage(), 0);
            } else if (resultOnlyResponse.getResult().getStatus() == 1) {
                AppUtils.showToast(activity, activity.getString(R.string.register_send_identify_code), 0);
            }
        }
    }
}

/*
 * Checks the call configuration response. A network error shows a short service-exception toast. A
 * result whose status is not 1 goes to the shared error-code handler.
 */
package com.dorvimex.yueding.main;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.CallConfigResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 请求结果回调，出错时提示用户
 */
class ServiceStatusCallback extends DataLoader.SimpleListener<CallConfigResponse> {
    final MainActivity activity;

    ServiceStatusCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error, String url) {
        AppUtils.showToast(activity, activity.getString(R.string.exception_service_tips), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(CallConfigResponse response, String url) {
        // A null response or a null result is ignored without any message, unlike a network error.
        if (response == null) {
            return;
        }
        if (response.getResult() == null) {
            return;
        }
        // Only status 1 counts as success; any other value, such as 0, goes to
        // handleErrorCodeWithMessage with the result's error code.
        if (response.getResult().getStatus() != 1) {
            AppUtils.handleErrorCodeWithMessage(activity, response.getResult().getErrorCode(), response.getResult());
        }
    }
}

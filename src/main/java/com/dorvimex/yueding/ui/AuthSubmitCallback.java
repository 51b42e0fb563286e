/*
 * Handles the server reply to the identity-authentication submit started by AuthView.requestApply.
 * Both callbacks first dismiss the owner's progress dialog if one exists. A network error or a
 * null reply gives a toast. Status 1 hides the keyboard and shows the success dialog, and any
 * other status hands the error code and result header to AppUtils.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class AuthSubmitCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
    final AuthView owner;

    AuthSubmitCallback(AuthView view) {
        this.owner = view;
    }

    @Override
    public void onError(VolleyError error, String exceptionId) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        AppUtils.showToast(owner.context, owner.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String exceptionId) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        // A null reply gets the submit-failure message rather than the network tip that onError
        // uses.
        if (result == null) {
            AppUtils.showToast(owner.context, owner.context.getString(R.string.apply_drawing_failure), 0);
        } else {
            if (result.getResult().getStatus() == 1) {
                AppUtils.hideSoftKeyboard(owner.rootView);
                owner.showSuccessDialog();
            } else {
                AppUtils.handleErrorCodeWithMessage(owner.context, result.getResult().getErrorCode(), result.getResult());
            }
        }
    }

}

/*
 * Handles the password reset reply. Network errors and null replies show toasts, status -2 passes
 * the server error to showErrorDialog, and status 1 shows the success text through showLoginDialog
 * and hides the keyboard.
 */
package com.dorvimex.yueding.login.phone;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.RetrievePasswordRepBean;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class PhoneRetrievePswResetCallback extends DataLoader.SimpleListener<RetrievePasswordRepBean> {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswResetCallback(PhoneRetrievePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError, String s) {
        AppUtils.showToast(activity, activity.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(RetrievePasswordRepBean retrievePasswordRepBean, String s) {
        if (retrievePasswordRepBean == null) {
            AppUtils.showToast(activity, activity.getString(R.string.exception_service_tips), 0);
        } else {
            if (retrievePasswordRepBean.getResult().getStatus() == -2) {
                activity.showErrorDialog(retrievePasswordRepBean.getResult().getErrorMessage());
            } else if (retrievePasswordRepBean.getResult().getStatus() == 1) {
                activity.showLoginDialog(activity.getString(R.string.retrieve_success_tips));
                AppUtils.hideSoftKeyboard(activity.identifyCodeInput);
            }
        }
    }
}

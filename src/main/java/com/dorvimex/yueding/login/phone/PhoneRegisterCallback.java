/*
 * Handles the registration reply. A network error or a null reply only shows a toast. Status -2
 * shows the server's error message in a notice dialog, status 1 completes the flow, and any other
 * status does nothing.
 */
package com.dorvimex.yueding.login.phone;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.RegisterRepBean;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class PhoneRegisterCallback extends DataLoader.SimpleListener<RegisterRepBean> {

    final PhoneRegisterActivity activity;

    PhoneRegisterCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError, String s) {
        AppUtils.showToast(activity, activity.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(RegisterRepBean registerRepBean, String s) {
        if (registerRepBean == null) {
            AppUtils.showToast(activity, activity.getString(R.string.exception_service_tips), 0);
        } else {
            if (registerRepBean.getResult().getStatus() == -2) {
                activity.showNoticeDialog(registerRepBean.getResult().getErrorMessage());
            } else if (registerRepBean.getResult().getStatus() == 1) {
                // In bind-phone mode the activity only returns RESULT_OK to its caller. Otherwise
                // it opens PhoneLoginActivity with login_type 1, passing the trimmed phone and
                // password under login_phone_num and login_pwd.
                if (activity.bindPhone) {
                    //绑定手机的情况
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.register_success), 0);
                    Intent intent = new Intent(activity, PhoneLoginActivity.class);
                    intent.putExtra("login_type", 1);
                    intent.putExtra("login_phone_num", activity.phoneInput.getText().toString().trim());
                    intent.putExtra("login_pwd", activity.passwordInput.getText().toString().trim());
                    activity.startActivity(intent);
                }
                // Both status-1 branches hide the keyboard from the identify-code input and finish
                // the register screen.
                AppUtils.hideSoftKeyboard(activity.identifyCodeInput);
                activity.finish();
            }
        }
    }
}

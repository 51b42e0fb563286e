/*
 * Handles the phone login reply. Either outcome first dismisses and clears the activity's loading
 * dialog. A network error or a null reply broadcasts 100002 and informs the user. A real reply
 * installs a LoginSession in ApiManager and the uploader, saves the phone, calls
 * loginEasemobWithName, requests task info and then branches on getIsFirst. Returning users get
 * their session persisted and all data loaded through PhoneLoginUserInfoCallback. First-time users
 * are sent to PhoneLoginFirstActivity with their id and token.
 */
package com.dorvimex.yueding.login.phone;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.LoginResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.utils.ActionUtil;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.QiniuUploader;

class PhoneLoginResultCallback extends DataLoader.SimpleListener<LoginResponse> {

    /**
     * Phone number the user entered, kept so that PreferenceUtil can save it after a successful
     * login.
     */
    final String phone;
    final PhoneLoginActivity activity;

    PhoneLoginResultCallback(PhoneLoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onError( VolleyError volleyError, String s) {
        // The field is set to null after dismissing, so the null check skips it on any later call.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
        AppUtils.showToast(activity, activity.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess( LoginResponse loginResponse, String s) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        if (loginResponse == null) {
            MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
            activity.showMessageDialog(activity.getString(R.string.phone_number_login_error_number_psw));
        } else {
            long userId = loginResponse.getUserId();
            String token = loginResponse.getToken();
            LoginSession session = new LoginSession();
            session.setToken(token);
            session.setUserId(userId);
            ApiManager.getInstance().setLoginSession(session);
            PreferenceUtil.saveLoginPhone(activity, true, phone);
            QiniuUploader.getInstance(activity).setUserInfo(session);
            // The numeric user id is turned into text and passed as both arguments.
            AppUtils.loginEasemobWithName(userId + "", userId + "");

            // The PhoneLoginTaskInfoCallback given to openPage may seed activity.accountList,
            // which PhoneLoginUserInfoCallback later merges the server tasks into.
            ActionUtil.openPage(activity, 1, 0L, new PhoneLoginTaskInfoCallback(this));

            // Only a first login (getIsFirst equal to 1) skips saving the session to preferences;
            // that path hands userId and token to the next screen and closes this one instead.
            if (loginResponse.getIsFirst() != 1) {
                PreferenceUtil.saveLoginSession(activity, userId, token);
                MessageCenter.getInstance().sendMessage(100001, 0, 0, null);
                ApiManager.getInstance().loadAll(new PhoneLoginUserInfoCallback(this));
            } else {
                Intent intent = new Intent(activity, PhoneLoginFirstActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("login_token", token);
                activity.startActivity(intent);
                activity.close();
            }
        }
    }
}

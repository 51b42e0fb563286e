/*
 * Handles the app server's reply to the QQ login. A failure or an empty reply sends message 100002
 * and closes the login screen. On success it saves the session, shares it with ApiManager and
 * QiniuUploader, logs in to Easemob and starts a task lookup. It then either loads a returning
 * user's data or forwards a first-time user to PhoneLoginFirstActivity.
 */
package com.dorvimex.yueding.login.qq;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.LoginResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.login.phone.PhoneLoginFirstActivity;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.utils.ActionUtil;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.QiniuUploader;

class QQLoginResponseListener extends DataLoader.SimpleListener<LoginResponse> {
    final QQLoginActivity activity;
    final UserProfile userInfo;

    QQLoginResponseListener(QQLoginActivity activity, UserProfile userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onError(VolleyError error, String errorMsg) {

        MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
        activity.finish();

    }

    @Override
    public void onSuccess(LoginResponse data, String tag) {
        if (data == null) {
            MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
            activity.finish();
            return;
        }

        long userId = data.getUserId();
        String token = data.getToken();
        PreferenceUtil.saveLoginSession(activity, userId, token);
        // The session is saved and then read back, so ApiManager and QiniuUploader get the same
        // LoginSession that preferences hold.
        LoginSession loginSession = PreferenceUtil.getLoginInfo(activity);
        ApiManager.getInstance().setLoginSession(loginSession);
        QiniuUploader.getInstance(activity).setUserInfo(loginSession);
        // Login easemob
        AppUtils.loginEasemobWithName(userId + "", userId + "");

        // This lookup runs alongside the steps below. Its result reaches LoginTaskListener, which
        // may fill activity.taskList.
        ActionUtil.openPage(activity,
                1, 0L, new LoginTaskListener(this));
        int firstLogin = data.getIsFirst();

        // Any value other than 1 counts as a returning user. In that case this activity is not
        // closed here; closing is left to UserInfoResponseListener.
        if (firstLogin != 1) {
            // not the first login
            ApiManager.getInstance().loadAll(new UserInfoResponseListener(this));
        } else {
            // Before the QQ profile is passed on as an extra, it gets the server user id and the
            // push client id.
            userInfo.setUserId(userId);
            userInfo.setClientId(MsgDispatcher.getInstance().getClientId());

            // first login
            Intent intent = new Intent(activity, PhoneLoginFirstActivity.class);
            intent.putExtra(QQLoginActivity.EXTRA_USER_ID, userId);
            intent.putExtra(QQLoginActivity.EXTRA_LOGIN_TOKEN, token);
            intent.putExtra(QQLoginActivity.EXTRA_USER_INFO, userInfo);
            activity.startActivity(intent);
            activity.finish();
        }
    }

}

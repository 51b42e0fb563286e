/*
 * Handles the app server's reply to the Weibo-based login. On success it saves the user id and
 * token and hands the resulting LoginSession to the API manager, the uploader and the chat login.
 * It then requests the task list and either loads a returning user's data through UserInfoCallback
 * or sends a first-time user to PhoneLoginFirstActivity with a profile built from the Weibo user.
 * A null response or an error broadcasts message 100002 and closes the login activity.
 */
package com.dorvimex.yueding.login.sina;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.sina.weibo.sdk.g.b.w;
import com.dorvimex.yueding.bean.LoginResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.login.phone.PhoneLoginFirstActivity;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.utils.ActionUtil;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.QiniuUploader;

class WeiboLoginCallback extends SimpleListener<LoginResponse> {

    final WeiboLoginActivity activity;

    final w userInfo;

    WeiboLoginCallback(WeiboLoginActivity activity, w userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onError(VolleyError err, String errMsg) {
        MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
        activity.finish();
    }

    @Override
    public void onSuccess(LoginResponse response, String key) {
        if (response == null) {
            MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
            activity.finish();
        } else {
            long userId = response.getUserId();
            String token = response.getToken();
            // login success
            PreferenceUtil.saveLoginSession(activity, userId, token);

            // The LoginSession comes from PreferenceUtil.getLoginInfo right after
            // saveLoginSession, so the save must stay first.
            LoginSession loginSession = PreferenceUtil.getLoginInfo(activity);
            ApiManager.getInstance().setLoginSession(loginSession);
            QiniuUploader.getInstance(activity).setUserInfo(loginSession);
            AppUtils.loginEasemobWithName("" + userId, "" + userId);

            // This request is sent on both branches, before either one finishes the activity. Its
            // result lands in activity.taskList through TaskListCallback.
            ActionUtil.openPage(activity, 1, 0L, new TaskListCallback(this));// 获取任务列表
            // Any isFirst value other than 1, such as 0, loads the user's data and leaves closing
            // the activity to UserInfoCallback.
            if (response.getIsFirst() != 1) {// isFirst 为 1 表示首次登录
                ApiManager.getInstance().loadAll(new UserInfoCallback(this));// 获取个人信息
            } else {
                UserProfile userProfile = new UserProfile(userId, userInfo.c, userInfo.C,
                        userInfo.C, "", activity.parseGender(userInfo.n), "", 0,
                        userInfo.h);
                userProfile.setClientId(MsgDispatcher.getInstance().getClientId());
                Intent intent = new Intent(activity, PhoneLoginFirstActivity.class);
                // The id, token and profile travel as extras under this activity's key constants,
                // so PhoneLoginFirstActivity must read the same keys.
                intent.putExtra(WeiboLoginActivity.EXTRA_USER_ID, userId);
                intent.putExtra(WeiboLoginActivity.EXTRA_LOGIN_TOKEN, token);
                intent.putExtra(WeiboLoginActivity.EXTRA_LOGIN_USER_INFO, userProfile);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}

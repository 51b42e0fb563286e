/*
 * Handles the server's answer to the WeChat login request. A failure or a null body posts message
 * 100002 and closes the activity. On success it stores the session, installs it in ApiManager and
 * QiniuUploader, and calls loginEasemobWithName with the uid as both arguments. It then opens page
 * 1 through LoginTaskCallback. Returning users next get a user-info request through
 * PostLoginCallback, and new users go to PhoneLoginFirstActivity with a profile built from the
 * WeChat data.
 */
package com.dorvimex.yueding.login.wechat;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.sina.weibo.sdk.g.b.w;
import com.dorvimex.yueding.bean.LoginResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.login.phone.PhoneLoginFirstActivity;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.utils.ActionUtil;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.QiniuUploader;

class WechatLoginCallback extends DataLoader.SimpleListener<LoginResponse> {
    final WechatLoginActivity activity;
    final w weiboUser;

    WechatLoginCallback(WechatLoginActivity activity, w weiboUser) {
        this.activity = activity;
        this.weiboUser = weiboUser;
    }

    @Override
    public void onError(VolleyError error, String errorDesc) {
        MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
        activity.finish();
    }

    @Override
    public void onSuccess(LoginResponse login, String errorDesc) {
        if (login == null) {
            MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
            activity.finish();
            return;
        }

        long uid = login.getUserId();
        String token = login.getToken();

        // The session is saved first and then read back, so ApiManager and the uploader receive
        // the session just persisted.
        PreferenceUtil.saveLoginSession(activity, uid, token);

        final LoginSession ls = PreferenceUtil.getLoginInfo(activity);
        ApiManager.getInstance().setLoginSession(ls);
        QiniuUploader.getInstance(activity).setUserInfo(ls);

        AppUtils.loginEasemobWithName(uid + "", uid + "");

        // Runs for returning and new users alike, before the branch below.
        ActionUtil.openPage(activity, 1, 0L, new LoginTaskCallback(this));

        // Any isFirst other than 1, including 0, counts as a returning user, and the activity
        // stays open until PostLoginCallback finishes it.
        if (login.getIsFirst() != 1) {
            ApiManager.getInstance().requestUserInfo(new PostLoginCallback(this));
        } else {
            // Builds the profile from fields set in WechatUserInfoListener: c from nickname, C
            // from headimgurl passed twice, and gender parsed from n (sex); for example "f" gives
            // 2.
            UserProfile profile = new UserProfile(uid, weiboUser.c, weiboUser.C, weiboUser.C, "", activity.parseGender(weiboUser.n), "", 0, weiboUser.h);
            profile.setClientId(MsgDispatcher.getInstance().getClientId());

            // Hands the uid, token and profile to PhoneLoginFirstActivity under the keys defined
            // in WechatLoginActivity.
            Intent intent = new Intent(activity, PhoneLoginFirstActivity.class);
            intent.putExtra(WechatLoginActivity.EXTRA_USER_ID, uid);
            intent.putExtra(WechatLoginActivity.EXTRA_LOGIN_TOKEN, token);
            intent.putExtra(WechatLoginActivity.EXTRA_LOGIN_USER_INFO, profile);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}

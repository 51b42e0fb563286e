/*
 * Receives QQ's profile reply and copies the nickname, avatar URL and gender into a new
 * UserProfile on the login activity. It then starts the server login with the QQ openId. An error
 * or a cancel both close the activity; only a cancel also sends message 100002.
 */
package com.dorvimex.yueding.login.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.utils.Logger;

import org.json.JSONObject;

class QQUserInfoListener implements IUiListener {

    final QQLoginActivity activity;

    QQUserInfoListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        Logger.debug(QQLoginActivity.TAG, "getUser info Complete: " + response.toString());
        // The cast expects a JSONObject reply. optString returns an empty string for a missing
        // key, so absent fields become an empty name or URL.
        final JSONObject obj = (JSONObject) response;
        final String name = obj.optString("nickname");
        final String sexStr = obj.optString("gender");
        final String headPic = obj.optString("figureurl_qq_2");

        activity.userInfo = new UserProfile();
        activity.userInfo.setName(name);
        activity.userInfo.setAvatarUrl(headPic);

        // Only the exact string 男 gives sex 1. Any other value, including an empty gender, gives
        // 2.
        if (sexStr.compareTo("男") == 0) {
            activity.userInfo.setSex(1);
        } else {
            activity.userInfo.setSex(2);
        }
        MessageCenter.getInstance().sendMessage(100001, 0, 0, null);

        // The openId comes from the Tencent instance, not from the profile reply. It is sent with
        // type 3.
        activity.loginToServer(activity.tencent.getOpenId(), 3, activity.userInfo);

    }

    @Override
    public void onError(UiError e) {
        Logger.debug(QQLoginActivity.TAG, "getUser info error: " + e.errorDetail);
        activity.finish();
    }

    @Override
    public void onCancel() {
        Logger.debug(QQLoginActivity.TAG, "getUser info Cancel ");
        MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
        activity.finish();
    }
}

/*
 * Runs on the activity's handler after authorization succeeds. It reads the saved token back
 * through WeiboTokenStore, creates the user API with the app key, and requests the user by uid,
 * with the reply going to the activity's requestListener.
 */
package com.dorvimex.yueding.login.sina;

import android.os.Handler;
import android.os.Message;

class WeiboLoginHandler extends Handler {

    final WeiboLoginActivity activity;

    WeiboLoginHandler(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 授权成功，并获取用户信息
                com.sina.weibo.sdk.a.b accessToken = WeiboTokenStore.readToken(activity);
                // 新浪微博提供的用户信息接口
                activity.userApi = new com.sina.weibo.sdk.g.f(activity, WeiboConfig.APP_KEY, accessToken);
                // The value of c(), which saveToken stores under the uid key, must be a decimal
                // number, or Long.parseLong throws NumberFormatException.
                long uid = Long.parseLong(accessToken.c());
                activity.userApi.a(uid, activity.requestListener);
                break;
        }
    }
}

/*
 * Receives the user API reply. A non-empty response is parsed into a user, logged and handed to
 * loginWithWeiboUser; a response that does not parse is shown as a toast and the activity closes.
 * An exception is parsed from its message, shown, logged and also closes the activity.
 */
package com.dorvimex.yueding.login.sina;

import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.g.b.w;
import com.dorvimex.yueding.utils.Logger;

class WeiboUserInfoListener implements com.sina.weibo.sdk.net.g {

    final WeiboLoginActivity activity;

    WeiboUserInfoListener(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        // A null or empty response does nothing, so the activity stays open on its loading screen.
        if (!TextUtils.isEmpty(response)) {
            w user = w.a(response);
            if (user != null) {
                Logger.debug("weibo", "昵称：" + user.c + "，id：" + user.a + "，性别：" + user.n + "，头像地址："
                        + user.j);
                activity.loginWithWeiboUser(user);
            } else {
                Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.f.c e) {
        Logger.e("weibo", e.getMessage());
        com.sina.weibo.sdk.g.b.e error = com.sina.weibo.sdk.g.b.e.a(e.getMessage());
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
        Logger.debug("weibo", "微博登录失败:" + e.getMessage());
        activity.finish();
    }
}

/*
 * Receives the WeChat profile requested in WechatAuthListener. It copies nickname, openid, sex and
 * avatar into a new w, copies unionid into the activity, and then calls onWechatUserInfo to start
 * the server login. A non-200 state or a null map is only logged, which leaves the activity open.
 */
package com.dorvimex.yueding.login.wechat;

import com.sina.weibo.sdk.g.b.w;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.dorvimex.yueding.utils.Logger;

import java.util.Map;

class WechatUserInfoListener implements SocializeListeners.UMDataListener {

    final WechatAuthListener authListener;

    WechatUserInfoListener(WechatAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void b() {

    }

    @Override
    public void a(int state, Map<String, Object> platformMap) {
        if (state == 200 && platformMap != null) {

            w u = new w();

            // Falls back to an empty nickname when the key is absent.
            if (platformMap.get("nickname") != null) {
                u.c = platformMap.get("nickname").toString();
            }else
                u.c = "";


            // The four reads share one try block, so the first missing key throws and skips the
            // rest, yet login still goes ahead with whatever was set. For example, a missing sex
            // leaves the avatar and unionId unset.
            try {
                u.a = platformMap.get("openid").toString();
                u.n = platformMap.get("sex").toString();
                u.C = platformMap.get("headimgurl").toString();
                authListener.activity.unionId = platformMap.get("unionid").toString();
            }catch (Exception e){
                e.printStackTrace();
            }


            authListener.activity.onWechatUserInfo(u);
        } else {
            Logger.e("wechat", "发生错误：" + state);
        }
    }
}

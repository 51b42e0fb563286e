/*
 * Receives the result of the WeChat deauthorization started by WechatPrefs.deleteOauth and only
 * logs it: status 200 logs success, and any other status logs failure.
 */
package com.dorvimex.yueding.login.wechat;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.dorvimex.yueding.utils.Logger;

final class WechatLogoutListener implements SocializeListeners.SocializeClientListener {

    @Override
    public void a() {

    }

    @Override
    public void a(int i, ay socializeEntity) {
        if (i == 200) {
            Logger.i("WechatKeeper", "注销微信成功");
        } else {
            Logger.i("WechatKeeper", "注销微信失败");
        }
    }
}

/*
 * Handler bound to WechatLoginActivity. Every message falls to the default branch and returns, so
 * messages sent here, such as the one from WechatAuthListener, do nothing.
 */
package com.dorvimex.yueding.login.wechat;

import android.os.Handler;
import android.os.Message;

class WechatHandler extends Handler {
    final WechatLoginActivity activity;

    WechatHandler(WechatLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
        }
    }
}

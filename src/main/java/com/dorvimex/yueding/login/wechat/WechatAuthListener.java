/*
 * Receives the outcome of the WeChat authorization started in WechatLoginActivity.onCreate. The
 * exception and cancel callbacks show a toast and close the activity. The bundle callback, given a
 * non-empty uid, saves the credentials, posts message 100001 and asks the social service for the
 * user's profile. It passes this listener to WechatUserInfoListener so that the listener can reach
 * the activity.
 */
package com.dorvimex.yueding.login.wechat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;

class WechatAuthListener implements SocializeListeners.UMAuthListener {

    final WechatLoginActivity activity;

    WechatAuthListener(WechatLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(p share_media) {

    }

    @Override
    public void a(com.umeng.socialize.c.a exception, p share_media) {
        String showText = activity.getString(R.string.weibosdk_demo_toast_auth_failed);
        // The exception text is appended only when it is non-empty, so the plain failure string is
        // shown otherwise.
        if (!TextUtils.isEmpty(exception.getMessage())) {
            showText += "\nObtained the code: " + exception.getMessage();
        }

        Toast.makeText(activity, showText, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void a(Bundle bundle, p share_media) {
        // A null bundle or an empty uid is ignored with no toast and no finish(), so the loading
        // screen stays up.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
            WechatPrefs.saveAuth(activity, bundle);
            Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
            MessageCenter.getInstance().sendMessage(100001, 0, 0, null);

            // WechatHandler's switch has only a default branch, so this message has no effect
            // there.
            activity.handler.sendEmptyMessage(0);
            // The same social service created in onCreate fetches the profile, and the reply goes
            // to WechatUserInfoListener.
            activity.socialService.a(activity,
                    p.WEIXIN, new WechatUserInfoListener(this));
        }
    }

    @Override
    public void a(p share_media) {
        Toast.makeText(activity,"授权取消",Toast.LENGTH_SHORT).show();
        Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}

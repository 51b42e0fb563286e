/*
 * Shows a spinning loading image while WeChat login runs. onCreate sets up the WeChat handler and
 * starts authorization, whose result goes to WechatAuthListener and then to
 * WechatUserInfoListener, which calls onWechatUserInfo. That method sends the server login
 * request, and WechatLoginCallback answers it. The listeners share state through package-visible
 * fields: unionId is set from the profile before onWechatUserInfo reads it, and taskList is filled
 * by LoginTaskCallback and PostLoginCallback.
 */
package com.dorvimex.yueding.login.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sina.weibo.sdk.g.b.w;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
import com.umeng.socialize.utils.l;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.loader.ApiManager;

import java.util.List;

public class WechatLoginActivity extends Activity {
    private final static String TAG = "wechat";

    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_LOGIN_TOKEN = "login_token";
    public static final String EXTRA_LOGIN_USER_INFO = "login_user_info";
    private l socialUtils;
    /**
     * Stays null until LoginTaskCallback succeeds. PostLoginCallback checks it to decide whether
     * to merge server tasks into it or publish the server list alone.
     */
    List<JumpEntry> taskList = null;
    /**
     * Stays empty unless WechatUserInfoListener reaches its unionid read without an exception.
     */
    String unionId = "";

    Handler handler = new WechatHandler(this);

    private static final int UNSET_CODE = 0;

    UMSocialService socialService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消标题
        setContentView(R.layout.login_ing_bg);
        // The service must exist before the authorization call at the end of onCreate, and
        // WechatAuthListener reuses it to request the profile.
        socialService = a_2.a("com.umeng.login");
        com.umeng.socialize.weixin.a.a wxHandler = new com.umeng.socialize.weixin.a.a(this, WechatConfig.APP_ID, WechatConfig.APP_SECRET);
        wxHandler.i();
        ImageView img_bg = (ImageView) findViewById(R.id.login_img_bg_image);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_bg.startAnimation(operatingAnim);
        // Called after the animation starts, so the spinner shows while authorization is pending.
        socialService.a(this,
                p.WEIXIN, new WechatAuthListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onWechatUserInfo(w u) {
        // Sends 2, the profile's a field (set from openid in WechatUserInfoListener) and unionId.
        // The reply reaches WechatLoginCallback, which keeps u so it can build a profile for a
        // first-time user.
        ApiManager.getInstance().loadPagedList(new WechatLoginCallback(this, u), 2, u.a, "", unionId);
    }

    // "m" -> 1, "f" -> 2, otherwise 0
    int parseGender(String sex) {
        int val = UNSET_CODE;
        // The null check lets WechatLoginCallback pass a sex field that was never set; that case
        // returns 0.
        if (sex != null) {
            if ("m".equals(sex)) {
                val = 1;
            } else if ("f".equals(sex)) {
                val = 2;
            }
        }
        return val;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to MobclickAgent so analytics can track the session for this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}

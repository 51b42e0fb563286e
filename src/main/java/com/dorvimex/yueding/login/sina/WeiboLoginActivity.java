/*
 * Runs Weibo login behind a rotating loading image. onCreate prepares the SSO handler with a
 * WeiboAuthListener, and onActivityResult forwards results to it. A successful authorization saves
 * the token and posts a message to WeiboLoginHandler, which queries the user API. The reply
 * reaches WeiboUserInfoListener, which calls loginWithWeiboUser to log into the app's own server
 * through WeiboLoginCallback. Every failure or cancel path finishes the activity, and the helper
 * classes reach its package-private fields directly.
 */
package com.dorvimex.yueding.login.sina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.g.b.w;
import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;

import java.util.List;

public class WeiboLoginActivity extends Activity {

    /**
     * This is the only message code WeiboLoginHandler acts on. Its switch tests the literal 0, so
     * the two must change together.
     */
    private static final int MSG_AUTH_SUCCESS = 0;

    private static final String LOG_TAG = "weibo";

    public static final String EXTRA_USER_ID = "user_id";

    public static final String EXTRA_LOGIN_TOKEN = "login_token";

    public static final String EXTRA_LOGIN_USER_INFO = "login_user_info";

    private com.sina.weibo.sdk.a.a.a ssoHandler;

    private com.sina.weibo.sdk.a.b accessToken;

    private a_2 authInfo;

    /**
     * Created in a field initializer with no Looper argument, so it handles messages on the thread
     * that constructs the activity.
     */
    private Handler handler = new WeiboLoginHandler(this);

    /**
     * Stays null until a successful TaskListCallback fills it. UserInfoCallback checks it to
     * decide whether to merge.
     */
    List<JumpEntry> taskList = null;

    com.sina.weibo.sdk.g.f userApi;

    /**
     * WeiboLoginHandler passes this to userApi.a, so the user-info reply comes back to
     * WeiboUserInfoListener.
     */
    com.sina.weibo.sdk.net.g requestListener = new WeiboUserInfoListener(this);

    /**
     * 微博认证授权回调类。授权成功后保存 Token 到 SharedPreferences，并通知获取用户信息。
     */
    class WeiboAuthListener implements com.sina.weibo.sdk.a.c {

        @Override
        public void a(Bundle values) {
            // The token built from the bundle is kept in the field. When its a() returns true, the
            // token is saved to preferences before the handler message is posted, because
            // WeiboLoginHandler reads it back from preferences, not from this field.
            accessToken = com.sina.weibo.sdk.a.b.a(values);
            if (accessToken.a()) {
                // 保存 Token 到 SharedPreferences
                WeiboTokenStore.saveToken(WeiboLoginActivity.this, accessToken);
                Toast.makeText(WeiboLoginActivity.this, R.string.weibosdk_demo_toast_auth_success,
                        Toast.LENGTH_SHORT).show();

                MessageCenter.getInstance().sendMessage(100001, 0, 0, null);
                handler.sendEmptyMessage(MSG_AUTH_SUCCESS);
            } else {
                // On this branch the toast appends any code value found in the bundle. Message
                // 100002 is then broadcast, the same code WeiboLoginCallback sends when server
                // login fails, and the activity finishes.
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(WeiboLoginActivity.this, message, Toast.LENGTH_LONG).show();

                MessageCenter.getInstance().sendMessage(100002, 0, 0, null);
                finish();
            }
        }

        @Override
        public void a() {
            // Cancel and exception both finish the activity without broadcasting any message,
            // unlike the failure branch above.
            Toast.makeText(WeiboLoginActivity.this, R.string.weibosdk_demo_toast_auth_canceled,
                    Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void a(com.sina.weibo.sdk.f.c e) {
            Toast.makeText(WeiboLoginActivity.this, "Auth exception : " + e.getMessage(),
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_ing_bg);

        ImageView rotateImg = (ImageView) findViewById(R.id.login_img_bg_image);
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateImg.startAnimation(rotateAnim);

        // 1. 创建授权信息实例
        authInfo = new a_2(this, WeiboConfig.APP_KEY, WeiboConfig.REDIRECT_URI,
                WeiboConfig.SCOPE);

        // 2. 创建授权 Handler，方式一（SSO 微博授权）
        ssoHandler = new com.sina.weibo.sdk.a.a.a(WeiboLoginActivity.this, authInfo);

        // 3. 创建回调
        ssoHandler.a(new WeiboAuthListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 3. 回传回调到 SSO 授权 Handler。如果是 web 授权，不会有回调数据
        if (ssoHandler != null) {
            ssoHandler.a(requestCode, resultCode, data);
        }
    }

    public void loginWithWeiboUser(w userInfo) {
        // Starts the app's own third-party login with type 4 and the user's a field, leaving the
        // last two arguments empty. WeiboLoginCallback keeps userInfo to build the profile for a
        // first-time login.
        ApiManager.getInstance().thirdPartyLogin(new WeiboLoginCallback(this, userInfo), 4, userInfo.a, "",
                "");
    }

    /**
     * Maps the gender string to a code: "m" gives 1, "f" gives 2, and null or anything else gives
     * 0. Matching is case-sensitive, so "M" also gives 0.
     */
    int parseGender(String str) {
        int gender = 0;
        if (str != null) {
            if ("m".equals(str)) {
                gender = 1;
            } else if ("f".equals(str)) {
                gender = 2;
            }
        }
        return gender;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}

/*
 * Runs the QQ login flow behind an animated loading image. onCreate creates the Tencent instance
 * and then either starts the QQ login, whose result comes back through this class's IUiListener
 * callbacks, or goes straight to fetchUserInfo when the session is still valid. fetchUserInfo
 * stores the token and asks QQ for the profile. QQUserInfoListener fills userInfo and calls
 * loginToServer, and the response listeners close the screen. A cancel or error at the QQ login
 * step just finishes the activity.
 */
package com.dorvimex.yueding.login.qq;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.Logger;

import java.util.List;

/**
 * QQ 登录的界面
 */
public class QQLoginActivity extends Activity implements
        IUiListener {
    /**
     * Intent extra keys used when a first-time user is handed to PhoneLoginFirstActivity.
     */
    public final static String EXTRA_USER_INFO = "login_user_info";
    public final static String EXTRA_USER_ID = "user_id";
    public final static String EXTRA_LOGIN_TOKEN = "login_token";

    final static String TAG = QQLoginActivity.class.getSimpleName();

    Tencent tencent;
    /**
     * userInfo is filled by QQUserInfoListener. taskList stays null until LoginTaskListener
     * succeeds, and UserInfoResponseListener checks for that null.
     */
    UserProfile userInfo;
    List<JumpEntry> taskList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.login_ing_bg);

        final ImageView imageView = (ImageView) findViewById(R.id.login_img_bg_image);
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // A linear interpolator keeps the loading animation at a constant speed instead of easing
        // in and out.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imageView.startAnimation(animation);

        if (tencent == null) {
            tencent = Tencent.createInstance(QQConstants.APP_ID, getApplicationContext());
        }

        // if the token and openid are not valid, need to re-login
        if (!tencent.isSessionValid()) {
            tencent.login(this, QQConstants.SCOPE, this);
        } else {
            fetchUserInfo();
        }
    }

    @Override
    public void onCancel() {
        Logger.debug(TAG, "onCancel");
        finish();
    }

    @Override
    public void onComplete(Object response) {
        // the response carries the access token, so it is not written to the log
        Logger.debug(TAG, "onComplete");
        fetchUserInfo();
    }

    public void fetchUserInfo() {
        final QQToken qqToken = tencent.getQQToken();
        // 把信息存储在本地
        QQTokenStore.saveToken(this, qqToken);

        final UserInfo info = new UserInfo(getApplicationContext(), qqToken);
        info.getUserInfo(new QQUserInfoListener(this));
    }

    /**
     * The type and openId go to loadPagedList together with two empty strings. The reply goes to
     * QQLoginResponseListener, which keeps userInfo for the first-login hand-off.
     */
    public void loginToServer(String openId, int type, final UserProfile userInfo) {
        ApiManager.getInstance().loadPagedList(
                new QQLoginResponseListener(this, userInfo), type, openId, "", "");

    }

    @Override
    public void onError(UiError e) {
        Logger.debug(TAG, "onError: " + e.errorDetail);
        finish();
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

    /**
     * Back closes the screen outright and abandons any login still in progress.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}

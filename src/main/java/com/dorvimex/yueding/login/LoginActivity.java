/*
 * Presents a centered, dialog-sized login chooser whose buttons each launch a separate login,
 * registration or protocol-viewing activity without waiting for a result. While it is open, a
 * Handler backed by LoginActivityHandler stays registered with MessageCenter, so login outcomes
 * broadcast from those other screens arrive here and close it through finish(). Both finish() and
 * onDestroy() unregister that handler, and onResume/onPause report the screen to MobclickAgent.
 * The ad text is filled from the app config held by MainApp when that config exists.
 */
package com.dorvimex.yueding.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.login.phone.PhoneLoginActivity;
import com.dorvimex.yueding.login.phone.PhoneRegisterActivity;
import com.dorvimex.yueding.login.qq.QQLoginActivity;
import com.dorvimex.yueding.login.sina.WeiboLoginActivity;
import com.dorvimex.yueding.login.wechat.WechatLoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;

public class LoginActivity extends Activity implements View.OnClickListener
{
    private static final String TAG = LoginActivity.class.getSimpleName();

    public static final int RESULT_LOGIN = 1;

    /**
     * Created and registered in initHandler(); it is null only before onCreate reaches that call,
     * which is why both unregister paths check it.
     */
    private Handler handler;
    private TextView adText;
    private View qqButton;
    private View weixinButton;
    private View weiboButton;
    private ImageView qqIcon;
    private TextView qqLabel;
    private ImageView weixinIcon;
    private TextView weixinLabel;
    private ImageView weiboIcon;
    private TextView weiboLabel;
    private LinearLayout phoneLoginButton;
    private LinearLayout registerButton;
    private TextView protocolText;
    /**
     * Config read once in onCreate; when it is null the ad text keeps its layout value.
     */
    private ConfigResponse settings;

    /**
     * Package-private so LoginActivityHandler can read and set it; once true, later success
     * messages are ignored, so the success toast shows at most once per instance.
     */
    boolean loginSucceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_main_dialog);
        settings = MainApp.getInstance().getMainModel().getConfig();
        // A touch outside the narrowed window finishes the activity, so it can be dismissed like a
        // dialog.
        setFinishOnTouchOutside(true);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // 对话框宽度为屏幕宽度减去60dp
        p.width = ScreenUtils.getScreenWidth(LoginActivity.this)
                - ScreenUtils.dpToPx(60);
        // The width change takes effect only once the modified attributes are set back on the
        // window; for example, a 1080 px screen with dpToPx(60) returning 180 yields a 900 px wide
        // window.
        getWindow().setAttributes((android.view.WindowManager.LayoutParams) p);
        // Registered here and unregistered in finish() and onDestroy(); the calls are meant to be
        // paired.
        initHandler();
        // Views are bound after the handler is registered; the listeners set there are the only
        // way this screen reaches the other login screens.
        initViews();
    }

    private void initViews()
    {
        adText = (TextView) findViewById(R.id.login_dialog_tv_logon_ad);
        protocolText = (TextView) findViewById(R.id.phone_register_protocol);
        weixinButton = findViewById(R.id.login_dialog_weixin_login);
        qqButton = findViewById(R.id.login_dialog_qq_login);
        weiboButton = findViewById(R.id.login_dialog_weibo_login);
        // Each social button is an included layout with its own login_btn_img and login_btn_txt,
        // so icon and label are looked up inside that button rather than on the activity.
        weixinIcon = (ImageView) weixinButton.findViewById(R.id.login_btn_img);
        weixinIcon.setBackgroundResource(R.drawable.weixin_selector);

        weixinLabel = (TextView) weixinButton.findViewById(R.id.login_btn_txt);
        weixinLabel.setText(getString(R.string.weixin_login));
        // When the package check returns false the button is set to GONE, so the click listener
        // attached to it below cannot fire.
        boolean haveWechat = AppUtils.isPackageExists(this, "com.tencent.mm") ? true : false;
        if (!haveWechat)
        {
            weixinButton.setVisibility(View.GONE);
        }
        qqIcon = (ImageView) qqButton.findViewById(R.id.login_btn_img);
        qqIcon.setBackgroundResource(R.drawable.qq_selector);
        qqLabel = (TextView) qqButton.findViewById(R.id.login_btn_txt);
        qqLabel.setText(getString(R.string.qq_login));

        weiboIcon = (ImageView) weiboButton.findViewById(R.id.login_btn_img);
        weiboIcon.setBackgroundResource(R.drawable.weibo_selector);

        weiboLabel = (TextView) weiboButton.findViewById(R.id.login_btn_txt);
        weiboLabel.setText(getString(R.string.weibo_login));

        phoneLoginButton = (LinearLayout) findViewById(R.id.login_dialog_login_and_register);
        registerButton = (LinearLayout) findViewById(R.id.login_dialog_register);

        // Forced visible in code whatever the layout itself says.
        phoneLoginButton.setVisibility(View.VISIBLE);

        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        phoneLoginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);

        if (settings != null)
        {
            // The config value is joined into a fixed sentence, e.g. a value of 50 renders as
            // 登录领50金币.
            adText.setText("登录领" + settings.getNewUserGive() + "金币");
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each case builds its own Intent and starts it without expecting a result; ids not listed
        // fall to default and do nothing.
        Intent intent;
        switch (v.getId())
        {
            case R.id.login_dialog_weibo_login:
                intent = new Intent(this, WeiboLoginActivity.class);
                startActivity(intent);
                break;

            case R.id.login_dialog_qq_login:
                intent = new Intent(this, QQLoginActivity.class);
                startActivity(intent);
                break;

            case R.id.login_dialog_weixin_login:
                intent = new Intent(this, WechatLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.login_dialog_login_and_register:
                intent = new Intent(this, PhoneLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.login_dialog_register:
                intent = new Intent(this, PhoneRegisterActivity.class);
                // Same extra keys the phone-login screen sends when it opens registration, but
                // come_form_type is 3 here and 4 there, so the register screen receives a
                // different value depending on which screen opened it.
                intent.putExtra("enter_type", 1);
                intent.putExtra("come_form_type", 3);
                startActivity(intent);
                break;
            case R.id.phone_register_protocol:
                // The address comes from a string resource and is opened by whichever app handles
                // ACTION_VIEW for it; if none does, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse(getString(R.string.register_protocol_url));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy()
    {
        // onDestroy can run without finish() having been called, for example when the system
        // destroys the activity, so the handler is removed here as well.
        if (handler != null)
        {
            MessageCenter.getInstance().removeHandler(handler);
        }
        super.onDestroy();
    }

    /**
     * Back, outside touch and the handler messages all end here, so the handler is unregistered
     * and the fade transition is applied as the activity closes.
     */
    @Override
    public void finish()
    {
        if (handler != null)
        {
            MessageCenter.getInstance().removeHandler(handler);
        }

        AppUtils.overridePendingTransitionByType(this, 1);
        super.finish();

    }

    private void initHandler()
    {
        // A Handler built without a Looper binds to the thread running onCreate, the main thread,
        // so LoginActivityHandler processes MessageCenter messages there and may touch views and
        // call finish().
        handler = new Handler(new LoginActivityHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Paired with MobclickAgent.onPause below so analytics sees when this screen enters and
        // leaves the foreground.
        MobclickAgent.onResume(LoginActivity.this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(LoginActivity.this);
    }

    @Override
    public void onBackPressed()
    {
        // The message is broadcast through MessageCenter before the default back behaviour
        // finishes the activity; LoginActivityHandler has no case for this code and leaves it
        // unhandled.
        MessageCenter.getInstance().sendMessage(100048,
                0, 0,
                null);
        super.onBackPressed();
    }
}

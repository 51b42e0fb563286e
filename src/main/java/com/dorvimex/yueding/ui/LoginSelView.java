/*
 * Builds the login chooser screen: the layout is inflated into this LinearLayout, three
 * social-login rows that share one row layout each get their own icon and caption, and every
 * clickable view routes to onClick. onClick starts the matching login or register activity, or
 * opens the service terms page. An optional ad image comes from the app-wide config, which is read
 * once at construction. Its load request is kept in requestManager so that cancelLoading can drop
 * it if the view goes away before the image arrives.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.login.phone.PhoneLoginActivity;
import com.dorvimex.yueding.login.phone.PhoneRegisterActivity;
import com.dorvimex.yueding.login.qq.QQLoginActivity;
import com.dorvimex.yueding.login.sina.WeiboLoginActivity;
import com.dorvimex.yueding.login.wechat.WechatLoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;

public class LoginSelView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private View loginLayout;

    private TitleBar titleBar;
    private TextView appNameText;
    private ImageView adImage;

    private View weixinLoginView;
    private ImageView weixinIcon;
    private TextView weixinText;

    private View qqLoginView;
    private ImageView qqIcon;
    private TextView qqText;

    private View weiboLoginView;
    private ImageView weiboIcon;
    private TextView weiboText;

    private TextView phoneLoginText;
    private TextView registerText;
    private TextView serviceTermsText;

    /**
     * Snapshot of the app config taken in the constructor; null means no ad image is requested.
     */
    private ConfigResponse loginConfig;

    /**
     * Collects every image request started by loadImage so that cancelLoading can cancel them
     * together.
     */
    private ImageRequestQueue requestManager = new ImageRequestQueue();

    public LoginSelView(Context context) {
        this(context, null);
    }

    public LoginSelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Read before initViews because initViews decides from it whether to load the ad image.
        loginConfig = MainApp.getInstance().getMainModel().getConfig();
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so loginLayout and this are the same object.
        loginLayout = inflater.inflate(R.layout.login_main, this);
        appNameText = (TextView) loginLayout.findViewById(R.id.login_app_name);
        adImage = (ImageView) loginLayout.findViewById(R.id.img_logon_ad);

        weixinLoginView = loginLayout.findViewById(R.id.weixin_login);
        qqLoginView = loginLayout.findViewById(R.id.qq_login);
        weiboLoginView = loginLayout.findViewById(R.id.weibo_login);

        phoneLoginText = (TextView) loginLayout.findViewById(R.id.phone_login);
        registerText = (TextView) loginLayout.findViewById(R.id.register);
        serviceTermsText = (TextView) loginLayout.findViewById(R.id.service_terms);

        // Each social row contains children with the same ids, so the icon and caption are looked
        // up inside that row; searching loginLayout would always return the first row's children.
        weixinIcon = (ImageView) weixinLoginView.findViewById(R.id.login_btn_img);
        weixinIcon.setBackgroundResource(R.drawable.weixin_selector);
        weixinText = (TextView) weixinLoginView.findViewById(R.id.login_btn_txt);
        weixinText.setText(context.getString(R.string.weixin_login));

        if(!AppUtils.isAppInstalled(context, "com.tencent.mm")) weixinLoginView.setVisibility(View.GONE);//如果没有装微信则隐藏微信登录选项

        qqIcon = (ImageView) qqLoginView.findViewById(R.id.login_btn_img);
        qqIcon.setBackgroundResource(R.drawable.qq_selector);
        qqText = (TextView) qqLoginView.findViewById(R.id.login_btn_txt);
        qqText.setText(context.getString(R.string.qq_login));

        weiboIcon = (ImageView) weiboLoginView.findViewById(R.id.login_btn_img);
        weiboIcon.setBackgroundResource(R.drawable.weibo_selector);
        weiboText = (TextView) weiboLoginView.findViewById(R.id.login_btn_txt);
        weiboText.setText(context.getString(R.string.weibo_login));

        // The listener is set even on a row hidden above, but a GONE view receives no touches.
        weixinLoginView.setOnClickListener(this);
        qqLoginView.setOnClickListener(this);
        weiboLoginView.setOnClickListener(this);

        phoneLoginText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        serviceTermsText.setOnClickListener(this);

        // Caption is the app name, then " v", then the version name string from NetworkUtils.
        appNameText.setText(context.getString(R.string.app_name) + " v" + NetworkUtils.getVersionName(context));

        if (loginConfig != null){
            loadImage(adImage, loginConfig.getLoginGivePic(), R.drawable.transparent_bg);
        }
    }

    /**
     * The URL is stored as the view's tag, and the callback is given this view, the target and the
     * fallback drawable; the returned container is queued so the request can be cancelled later.
     */
    private void loadImage(ImageView imageView, String url, int defaultBackgroundImage){
        imageView.setTag(url);
        ImageContainer container = ImageLoader.getInstance().load(url, new AvatarLoadCallback(this, imageView, defaultBackgroundImage), true, false);
        requestManager.add(container);
    }

    @Override
    public void onClick(View v) {
        // The switch matches the ids of the six views registered in initViews; a click from any
        // other view falls through and does nothing.
        int id = v.getId();
        switch(id){
            case R.id.weixin_login:
                Intent wechatIntent = new Intent(context, WechatLoginActivity.class);
                context.startActivity(wechatIntent);
                break;
            case R.id.qq_login:
                context.startActivity(new Intent(context, QQLoginActivity.class));
                break;
            case R.id.weibo_login:
                Intent weiboIntent = new Intent(context, WeiboLoginActivity.class);
                context.startActivity(weiboIntent);
                break;
            case R.id.phone_login:
                context.startActivity(new Intent(context, PhoneLoginActivity.class));
                break;
            case R.id.register:
                context.startActivity(new Intent(context, PhoneRegisterActivity.class));
                break;
            case R.id.service_terms:
                // Service terms are shown as a web page through AppUtils rather than as an
                // activity of this app.
                AppUtils.openWebPage(context, "http://privacy.example/html/privacy_android.html");
                break;
        }
    }

    /**
     * Cancels all image requests queued so far; call it when the view is discarded so that pending
     * loads are dropped.
     */
    public void cancelLoading() {
        if (requestManager != null) {
            requestManager.cancelAll();
        }
    }
}

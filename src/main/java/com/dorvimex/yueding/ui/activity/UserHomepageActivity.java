/*
 * Shows another user's profile page together with chat, booking and report actions. onCreate reads
 * the UserProfile from the intent, registers a Handler with the shared MessageCenter, adds a
 * UserHomePageView to the content frame and asks ApiManager for that user's home data while a
 * loading view is visible. Results and messages go to helper classes that are given this activity,
 * and the package-private final methods and fields stay reachable from them. Clicks are handled in
 * onClick, which checks the network or the login state before opening dialogs or other activities.
 * onDestroy unregisters the handler, and finish releases the page view.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.share.ShareHelper;
import com.dorvimex.yueding.ui.UserHomePageView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.NoDataView;

/**
 * 用户主页
 *
 */
public class UserHomepageActivity extends Activity implements View.OnClickListener {
    /**
     * USER_DATA_KEY carries the Serializable UserProfile whose page is shown.
     */
    public static final String USER_DATA_KEY = "user_data";
    public static final String SCROLL_DOWN_KEY = "scroll_down";
    /**
     * userType starts as star and is replaced by the profile's type. updateBottomButtons also
     * branches on the literal values 0 and 2, and 2 equals USER_TYPE_FAN.
     */
    public static final int USER_TYPE_STAR = 1;
    public static final int USER_TYPE_FAN = 2;
    int userType = USER_TYPE_STAR;
    private ImageView titleBack;
    private ImageView moreButton;
    private TextView titleName;
    private TextView titleSubText;
	/**
	 * Stays -1 when no profile was passed, and loadHomePage then requests user -1.
	 */
	private long homeUserId = -1;

    UserHomePageView homePageView;
    private FrameLayout contentFrame;
    private Handler handler;
    View noDataView;
    View loadingView;

    UserProfile loginUser;
    UserProfile homeUser;

    private LinearLayout bottomOperate;
    private RelativeLayout bookButton;
    private RelativeLayout chatButton;
    Dialog tipDialog;
    Dialog moreDialog;
    boolean canBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.default_userhome_layout);

        // loginUser is read once at creation, while the more-menu branch reads the wallet from the
        // main model again at click time.
        loginUser = MainApp.getInstance().getMainModel().getWallet();
        homeUser = (UserProfile) getIntent().getSerializableExtra(USER_DATA_KEY);
        if (homeUser != null) {
            homeUserId = homeUser.getUserId();
            userType = homeUser.getType();
        }

        // The handler is registered before initViews starts the request, and it stays registered
        // until onDestroy removes it.
        initHandler();
        initViews();
    }

    private void initHandler() {
        handler = new Handler(new UserHomepageMessageHandler(this));

        MessageCenter.getInstance().addHandler(handler);
    }

    final void fetchCurrentUser() {
        ApiManager.getInstance().loadCurrentUser(new UserHomepageInfoCallback(this));
    }

    private void initViews() {
        contentFrame = (FrameLayout) findViewById(R.id.user_homepage_content_frame);
        bottomOperate = (LinearLayout) findViewById(R.id.user_homepage_bottom_operate);
        // Both buttons are found inside the bottom bar, so hiding bottomOperate hides both of
        // them.
        bookButton = (RelativeLayout) bottomOperate.findViewById(R.id.user_homepage_book_btn);
        chatButton = (RelativeLayout) bottomOperate.findViewById(R.id.user_homepage_chat_btn);
        loadingView = findViewById(R.id.user_homepage_loading);

        titleBack = (ImageView) findViewById(R.id.user_homepage_title_back);
        titleName = (TextView) findViewById(R.id.user_homepage_title_name);
        moreButton = (ImageView) findViewById(R.id.user_homepage_more);
        bookButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        setupHomeView();
    }

    private void setupHomeView() {
        // noDataView is created here with a null attribute set but is not added to the frame.
        noDataView = new NoDataView(this, null);
        homePageView = new UserHomePageView(this);
        contentFrame.addView(homePageView);

        // The loading view is shown before the request starts.
        loadingView.setVisibility(View.VISIBLE);
        loadHomePage();
    }

    private void loadHomePage() {
        ApiManager.getInstance().loadUserHome(new UserHomepageStarCallback(this), homeUserId);
    }

    final void showUserName() {
        if (homeUser != null) {
            titleName.setText(homeUser.getName());
        }
    }

    /**
     * Example: the viewer is user 42 looking at user 42, who is a star, so the bar is hidden. For
     * another star, the bar always shows chat, and shows booking only when getIsCanYd is true. For
     * type 0, own pages hide the bar and others show chat only. Type 2 shows chat only, without
     * checking the viewer's id. The star branch needs a non-null homeUser.
     */
    final void updateBottomButtons() {
        if (userType == USER_TYPE_STAR) {
            // The result is stored in canBook as well as used here.
            canBook = homeUser.getIsCanYd();
            if (loginUser != null && loginUser.getUserId() == homeUserId) {
                bottomOperate.setVisibility(View.GONE);
            } else {
                if (canBook) {
                    bottomOperate.setVisibility(View.VISIBLE);
                    bookButton.setVisibility(View.VISIBLE);
                    chatButton.setVisibility(View.VISIBLE);
                } else {
                    bottomOperate.setVisibility(View.VISIBLE);
                    bookButton.setVisibility(View.GONE);
                    chatButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (userType == 0) {
            if (loginUser != null && loginUser.getUserId() == homeUserId) {
                bottomOperate.setVisibility(View.GONE);
            } else {
                bottomOperate.setVisibility(View.VISIBLE);
                bookButton.setVisibility(View.GONE);
                chatButton.setVisibility(View.VISIBLE);
            }
        } else if (userType == 2) {
            bottomOperate.setVisibility(View.VISIBLE);
            bookButton.setVisibility(View.GONE);
            chatButton.setVisibility(View.VISIBLE);
        }
    }

    final void bindHomeViewData() {
        if (homePageView != null) {
            homePageView.setUserInfo(homeUser);
        }
    }

    private void reloadData() {
        loadHomePage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.user_homepage_title_back:
            finish();
            break;
        case R.id.user_homepage_more:
            // With no network, a toast is shown and no dialog opens.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(UserHomepageActivity.this,
                        getString(R.string.default_net_uncontect_tips), Toast.LENGTH_SHORT);
                return;
            }

            if (homeUser != null) {
                // A logged-out viewer, or one with no wallet in the main model, gets the report
                // dialog with a null listener.
                if (!AppUtils.isUserLoggedIn(this) || MainApp.getInstance().getMainModel().getWallet() == null) {
                    moreDialog = DialogHelper.showReportDialog(this, 2, homeUser.getUserId(), null);
                } else {
                    // On another user's page, only a type-1 viewer's report dialog gets
                    // dialogClickListener. Any other case opens the mine dialog, whose result is
                    // not kept in moreDialog.
                    if (loginUser != null && homeUser.getUserId() != loginUser.getUserId()) {
                        if (loginUser.getType() == 1) {
                            moreDialog = DialogHelper.showReportDialog(this, 2, homeUser.getUserId(), dialogClickListener);
                        } else {
                            moreDialog = DialogHelper.showReportDialog(this, 2, homeUser.getUserId(), null);
                        }
                    } else {
                        DialogHelper.showMineDialog(UserHomepageActivity.this, homeUser);
                    }
                }
            }
            break;
        case R.id.user_homepage_chat_btn:
            if (!AppUtils.isUserLoggedIn(this)) {
                // Not logged in: opens the login screen with transition 1; an open chat uses 2.
                startActivity(new Intent(this, LoginActivity.class));
                AppUtils.overridePendingTransitionByType(this, 1);
                return;
            } else {
                Intent intent = new Intent();
                intent.setClass(UserHomepageActivity.this, ChatActivity.class);
                // ChatActivity receives the profile under "star_data_key".
                intent.putExtra("star_data_key", homeUser);

                startActivity(intent);
                AppUtils.overridePendingTransitionByType(this, 2);
            }
            break;
        case R.id.user_homepage_book_btn:
            // A logged-out booking tap opens login with transition 1. Unlike the chat case there
            // is no return, so control reaches the break.
            if (!AppUtils.isUserLoggedIn(this)) {
                startActivity(new Intent(this, LoginActivity.class));
                AppUtils.overridePendingTransitionByType(this, 1);
            } else {
                // Sends the "custom_personalPage" analytics event through the application context
                // before opening BookActivity.
                MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "custom_personalPage");
                Intent intent = new Intent(UserHomepageActivity.this, BookActivity.class);
                // BookActivity gets entry type 1 plus the star's profile.
                intent.putExtra("book_type_enter_key", 1);
                intent.putExtra("book_type_star_data_key", homeUser);
                startActivity(intent);

                AppUtils.overridePendingTransitionByType(UserHomepageActivity.this, 2);
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's MobclickAgent onResume/onPause calls are paired with the lifecycle so page time
        // is tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The handler is removed before super.onDestroy, so MessageCenter stops delivering to a
        // callback that holds this destroyed activity.
        MessageCenter.getInstance().removeHandler(handler);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees the shared ImageLoader memory cache when the system reports low memory.
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public void finish() {
        // The page view is released before super.finish, so every exit path, back button included,
        // frees it.
        if (homePageView != null) {
            homePageView.release();
        }

        super.finish();
        // Called after super.finish(), so the transition also applies on the back button path.
        AppUtils.overridePendingTransitionByType(this, 2);
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener holds the activity
     * from the start.
     */
    Callbacks.OnSelectedListener dataCallback = new UserHomepageLoginStateListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.umeng.socialize.sso.z ssoHandler = ShareHelper.getShareService().getConfig().a(requestCode);
        if (ssoHandler != null) {
            ssoHandler.a(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passed to the report dialog only when a logged-in type-1 viewer opens another user's more
     * menu.
     */
    View.OnClickListener dialogClickListener = new UserHomepageChatClickListener(this);
}

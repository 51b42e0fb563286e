/*
 * Hosts the home screen: a drawer layout with left and right menu views around a home content
 * view, with a start page laid over it for two seconds. onCreate runs in a fixed order. It builds
 * the handler first, because SDK setup registers that handler with the push dispatcher. It then
 * starts the data requests, builds the views and finally acts on any message in the launch intent.
 * One Handler, driven by MainHandlerCallback, is shared by the message center, the push dispatcher
 * and the delayed tasks, and is removed again in exitApp and onDestroy. A back press closes an
 * open drawer first; otherwise the app exits only on a second press within three seconds.
 */
package com.dorvimex.yueding.main;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.MessageListResponse;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.location.LocationFinder;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.model.share.ShareHelper;
import com.dorvimex.yueding.ui.GuideView;
import com.dorvimex.yueding.ui.HomeMaskView;
import com.dorvimex.yueding.ui.HomeTabView2;
import com.dorvimex.yueding.ui.LeftMenuView;
import com.dorvimex.yueding.ui.RightMenuView;
import com.dorvimex.yueding.ui.WinPrizeDialog;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.video.widget.PlaybackManager;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Bottom-bar clicks from the home content view arrive in onClick, because refreshContent registers
 * this activity as their listener.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Used as the what code of an empty message that onCreate sends 5000 ms after start; the
     * handler's callback receives it.
     */
    private static final int HANDLER_MSG_WHAT_TIMEOUT = 60000;
    /**
     * Longest gap, in milliseconds, between two back presses that still counts as a double press
     * in handleExit.
     */
    private static final int EXIT_INTERVAL_MS = 3000;

    Handler handler;
    /**
     * Time of the previous back press in milliseconds; -1 means there has been none yet, which
     * handleExit treats as a first press.
     */
    private long lastBackPressTime = -1L;

    View startPageView;
    private LayoutInflater layoutInflater;


    DrawerLayout drawerLayout;
    RelativeLayout leftDrawer;
    RelativeLayout rightDrawer;

    LeftMenuView leftDrawerView;
    RightMenuView rightDrawerView;

    private RelativeLayout frameLayout;

    private View contentView;
    private ViewGroup contentFrame;

    /**
     * 首页内容视图，软引用持有
     */
    SoftReference<HomeTabView2> contentViewRef;

    /**
     * Set from the sex_value extra in onActivityResult and -1 until then; passed to HomeTabView2
     * whenever a new content view is built.
     */
    int sexValue = -1;

    Dialog unusedDialog;
    Dialog loadingDialog;
    WinPrizeDialog msgListDialog;
    Dialog confirmDialog;

    /**
     * Set from the tag_string extra in onActivityResult, so it becomes null if a successful result
     * lacks that extra.
     */
    String tagString = "";
    GuideView guideView;
    HomeMaskView homeMaskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.main);

        layoutInflater = LayoutInflater.from(this);
        // The handler must exist before initSdks, which registers it with the push dispatcher, and
        // before initViews, which posts delayed tasks on it.
        initHandler();
        initSdks();
        initViews();
        cancelNotifications();
        handler.sendEmptyMessageDelayed(HANDLER_MSG_WHAT_TIMEOUT, 5000L);
        // Runs last, so a page opened from a push message starts only after the home screen is
        // fully set up.
        handleIntentMessage(getIntent().getExtras());
    }

    /**
     * Removes every notification this app has posted; it is called on create and again on each
     * resume.
     */
    private void cancelNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }else {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
    }

    /**
     * initData starts the data loads first. Then this activity is linked to the shared
     * UserSession, analytics is set up and push dispatch is turned on. registerPushMessages(true)
     * still registers only the base message types when no user is logged in.
     */
    private void initSdks() {
        initData();

        MainApp.getInstance().getMainModel().setActivity(this);
        AnalyticsConfig.setChannel(getString(R.string.channel));
        MobclickAgent.updateOnlineConfig(MainActivity.this);

        MsgDispatcher.getInstance().activate();
        registerPushMessages(true);
    }

    /**
     * Starts three asynchronous requests; their results come back through the callback objects and
     * none is awaited here.
     */
    private void initData() {
        checkVersionUpdate();
        ApiManager.getInstance().loadStatus(new UserInfoCallback(this), false);
        ApiManager.getInstance().loadAll(new UserInfoCallback2(this));
    }

    private void initViews() {
        initStartPage();
        initDrawerViews();
    }

    /**
     * 初始化抽屉布局、左右菜单和首页内容
     */
    final void initDrawerViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        frameLayout = (RelativeLayout) drawerLayout.findViewById(R.id.main_frame);
        leftDrawer = (RelativeLayout) drawerLayout.findViewById(R.id.main_left_drawer);
        rightDrawer = (RelativeLayout) drawerLayout.findViewById(R.id.main_right_drawer);

        drawerLayout.setScrimColor(0x80000000); // 设置灰退色
        drawerLayout.setDrawerListener(new MainDrawerListener(this)
        );

        leftDrawerView = new LeftMenuView(this);
        leftDrawer.addView(leftDrawerView);

        rightDrawerView = new RightMenuView(this);
        rightDrawerView.setListener(new DrawerCloseCallback(this));
        rightDrawer.addView(rightDrawerView);

        contentView = layoutInflater.inflate(R.layout.main_content, null);
        frameLayout.removeAllViews();
        frameLayout.addView(contentView);
        contentFrame = (ViewGroup) contentView.findViewById(R.id.content_frame);
        // Cleared first so a repeated call does not stack a second content view.
        contentFrame.removeAllViews();
        // getContentView must run before refreshContent, which reads the soft reference without a
        // null check.
        contentFrame.addView(getContentView());
        refreshContent();
        loadHomeData();

        restoreLiveMessage();
    }

    /**
     * 读取并清空缓存的视频直播消息
     */
    private void restoreLiveMessage() {
        // Non-empty cached JSON is parsed and then the key is reset to an empty string, so a
        // stored message is read at most once; malformed JSON makes Gson throw before the reset.
        String json = PreferenceUtil.getString(this, "video_live_msg_json_key", "");
        if (json != null && !"".equals(json)) {
            Gson gson = new Gson();
            PushMessage.MsgEntity entity = gson.fromJson(json, PushMessage.MsgEntity.class);
            PreferenceUtil.saveString(this, "video_live_msg_json_key", "");
        }
    }

    /**
     * Posts HomeMaskInflater unless the is_read_home_mask flag is set; the 2100 ms delay is 100 ms
     * longer than the start page's 2000 ms.
     */
    private void showHomeMaskIfNeeded() {
        boolean isGuide = PreferenceUtil.getBoolean(getApplicationContext(), "is_read_home_mask", false);
        if (!isGuide) {
            handler.postDelayed(new HomeMaskInflater(this), 2100L);
        }
    }

    private void requestWelcomeData() {
        String cacheDir = AppConfig.StoragePath.rootDir;
        // The request gets the storage root directory and is handed to ThreadHelper rather than
        // run inline.
        FirstSysMsgRunnable request = new FirstSysMsgRunnable(this, cacheDir);
        ThreadHelper.execute(request);
    }


    /**
     * A ViewStub inflates only once, so this method and initStartPage must each run at most once
     * per activity.
     */
    private void initGuideView() {
        guideView = (GuideView) ((ViewStub) findViewById(R.id.guide_view)).inflate();
        guideView.setListener(new GuideDismissListener(this));
    }


    private void initStartPage() {
        // The start page covers the screen until RemoveViewTask runs on the handler two seconds
        // later; onDestroy clears that task if the activity dies first.
        startPageView = ((ViewStub) findViewById(R.id.start_page)).inflate();
        handler.postDelayed(new RemoveViewTask(this), 2000L);
    }


    private void loadHomeData() {
        ApiManager.getInstance().loadRecent(new TemplateSyncCallback(this));
    }

    /**
     * Builds a new HomeTabView2 from the current sexValue and tagString when there is no reference
     * yet or the garbage collector has cleared it; otherwise it returns the existing view.
     */
    private View getContentView() {
        if (contentViewRef == null || contentViewRef.get() == null) {
            HomeTabView2 contentView = new HomeTabView2(this, sexValue, tagString);
            contentViewRef = new SoftReference<>(contentView);
        }
        return contentViewRef.get();
    }


    /**
     * 注册推送消息的处理者；未登录时只注册 104、105、113，其余类型解除注册
     */
    final void registerPushMessages(boolean isLogined) {
        final int MSG_TYPE_SYSTEM = 107;
        final int MSG_TYPE_FEED = 109;
        final int MSG_TYPE_VIEW = 110;
        final int MSG_TYPE_STAR = 111;
        final int MSG_TYPE_LIVE = 108;
        final int MSG_TYPE_PUSH = 101;
        final int MSG_TYPE_VIDEO = 112;
        final int MSG_TYPE_USER = 115;
        final int MSG_TYPE_COMMENT = 116;

        // These three types are registered to this handler whatever the login state.
        MsgDispatcher.getInstance().registerHandler(104, handler);
        MsgDispatcher.getInstance().registerHandler(105, handler);
        MsgDispatcher.getInstance().registerHandler(113, handler);

        // Both the argument and the stored login state must be true. Otherwise each of the twelve
        // other types is registered with null instead of the handler.
        if (isLogined && AppUtils.isUserLoggedIn(this)) {
            MsgDispatcher.getInstance().registerHandler(103, handler);
            MsgDispatcher.getInstance().registerHandler(102, handler);
            MsgDispatcher.getInstance().registerHandler(100, handler);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_SYSTEM, handler);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_LIVE, handler);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_FEED, handler);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_PUSH, handler);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_VIEW, handler);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_STAR, handler);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_VIDEO, handler);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_USER, handler);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_COMMENT, handler);
        } else {
            MsgDispatcher.getInstance().registerHandler(103, null);
            MsgDispatcher.getInstance().registerHandler(102, null);
            MsgDispatcher.getInstance().registerHandler(100, null);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_SYSTEM, null);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_LIVE, null);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_FEED, null);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_PUSH, null);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_VIEW, null);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_STAR, null);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_VIDEO, null);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_USER, null);
            MsgDispatcher.getInstance().registerHandler(MSG_TYPE_COMMENT, null);
        }
    }

    /**
     * 解绑定在 exitApp 和 onDestroy 中
     */
    private void initHandler() {
        handler = new Handler(new MainHandlerCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void checkVersionUpdate() {
        // The finder is also passed to its own listener, so the listener can reach it when a
        // location arrives.
        LocationFinder locationFinder = new LocationFinder(this);
        locationFinder.requestLocation(new MainLocationListener(this, locationFinder));
    }

    private void placeholder() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result that carries data updates the home filters and broadcasts code
        // 100030 through the message center. Any other result goes to the share SDK's sign-on
        // handler for that request code.
        if (resultCode == RESULT_OK && data != null) {
            sexValue = data.getIntExtra("sex_value", -1);
            tagString = data.getStringExtra("tag_string");
            MessageCenter.getInstance().sendMessage(100030, 0, 0, null);
        }else {
            UMSsoHandler ssoHandler = ShareHelper.getShareService().getConfig().getSsoHandler(requestCode);
            // When no sign-on handler matches the request code, the result is dropped.
            if(ssoHandler != null){
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                Log.d("", "#### ssoHandler.authorizeCallBack");
            }
        }
    }

    /**
     * 处理从推送通知进入时携带的消息
     */
    private void handleIntentMessage(Bundle bundle) {
        if (bundle != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                MsgDispatcher.getInstance().cancelNotification(this);
            }
            Logger.debug(TAG, "bd is: " + bundle.toString());

            final MessageListResponse msgPack = MsgDispatcher.parseMsgPackage(bundle.getString("KEY_CONTENT"));
            if (msgPack != null) {
                Logger.debug(TAG, "msgPack is ok! ");
                List<PushMessage> sysmsgs = msgPack.getSysmsgs();

                // Only the first system message in the package is used, and only an action type of
                // 3 opens a local page from its pageId and param.
                if (sysmsgs != null && sysmsgs.size() > 0) {
                    final PushMessage item = sysmsgs.get(0);
                    Logger.debug(TAG, "msgPack Actype = " + item.getActype() + " Acvalue: " + item.getAcvalue() + " PageId:" +
                            item.getPageId() + " param: " + item.getParam());
                    if (item.getActype() == 3) {
                        Logger.debug(TAG, "item.getPageId()  = " + item.getPageId());
                        MainApp.getInstance().goToLocalPage(this, item.getPageId(), item.getParam(), null);
                    }
                }
            }
        }
    }

    void showMsgDialog(List<JumpEntry> prizes) {
        // Does nothing when offline or logged out, or for a null or empty list. While a dialog is
        // showing, new prizes are added to it, so a second dialog is not opened.
        if (NetworkUtils.isNetworkAvailable(this) && AppUtils.isUserLoggedIn(this)) {
            if (prizes == null || prizes.size() < 1) {
                return;
            }

            if (msgListDialog != null && msgListDialog.isShowing()) {
                msgListDialog.addPrizes(prizes);
            } else {
                msgListDialog = new WinPrizeDialog(this, prizes);
                msgListDialog.setListener(new MainActionListener(this));

                msgListDialog.show();
            }
        }
    }

    /**
     * 先关闭打开的抽屉，否则按退出逻辑处理
     */
    private void handleBackPress() {
        if (drawerLayout != null) {
            // The left drawer is checked first, so if both are open one press closes only the left
            // one.
            if (leftDrawer != null && drawerLayout.isDrawerOpen(leftDrawer)) {
                drawerLayout.closeDrawer(leftDrawer);
                return;
            } else if (rightDrawer != null && drawerLayout.isDrawerOpen(rightDrawer)) {
                drawerLayout.closeDrawer(rightDrawer);
                return;
            }
        }
        handleExit(false);
    }

    /**
     * Requires a live content view, since there is no null check; call it only after
     * getContentView.
     */
    public void refreshContent() {
        contentViewRef.get().setOnBottomClickListener(this);
    }

    /**
     * Returns false for ids it does not handle. Each handled id also releases video playback once
     * its branch has run.
     */
    private boolean onMenuItemSelected(int menuId) {
        switch (menuId) {
            case R.id.bottom_book_btn:
                MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "custom_homePage");
                 // Logged-out users go to LoginActivity; logged-in users trigger loadUserInfo.
                 if (!AppUtils.isUserLoggedIn(this)) {
                     startActivity(new Intent(this, LoginActivity.class));
                 } else {
                     loadUserInfo();
                 }
                break;
            case R.id.home_mine_btn:
                if (drawerLayout.isDrawerOpen(leftDrawer)) {
                    drawerLayout.closeDrawer(leftDrawer);
                } else {
                    drawerLayout.openDrawer(leftDrawer);
                }
                break;
            case R.id.home_msg_btn:
                if (drawerLayout.isDrawerOpen(rightDrawer)) {
                    drawerLayout.closeDrawer(rightDrawer);
                } else {
                    drawerLayout.openDrawer(rightDrawer);
                }
                break;
            default:
                return false;
        }
        PlaybackManager.getInstance().release();
        return true;
    }

    private void loadUserInfo() {
        // Logs into the chat SDK with the session's current profile, then requests home data,
        // which ServiceStatusCallback handles.
        AppUtils.loginEasemob(MainApp.getInstance().getMainModel().getWallet());

        ApiManager.getInstance().loadHome(new ServiceStatusCallback(this));
    }

    private void showConfirmDialog() {
        // While a confirm dialog is showing, no new one is created, so repeated calls never stack
        // two.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = DialogHelper.showBalanceNotEnoughDialog(this, new MainEntryClickListener(this), new MainRefreshClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        cancelNotifications();
        // The adapter resumes only if the soft reference still holds the content view.
        if (contentViewRef != null && contentViewRef.get() != null) {
            contentViewRef.get().resumeAdapter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Playback is released each time the activity leaves the foreground.
        PlaybackManager.getInstance().release();
        if (contentViewRef != null && contentViewRef.get() != null) {
            contentViewRef.get().pauseAdapter();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                if (!onMenuItemSelected(view.getId())) {
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }


    /**
     * 连按两次返回键（间隔不超过三秒）退出
     */
    public void handleExit(boolean isToExit) {
        if (isToExit) {
            exitApp();
        } else {
            final long now = System.currentTimeMillis();
            // On the first press the time is set to now, so the interval comes out as 0 and only
            // the toast shows.
            if (lastBackPressTime < 0)
                lastBackPressTime = now;

            long intervalMs = now - lastBackPressTime;
            lastBackPressTime = now;

            // Example: presses at 10,000 and 12,500 ms give 2,500, which is no more than 3,000, so
            // the app exits. Presses at 10,000 and 14,000 ms give 4,000, so only the toast shows
            // and 14,000 becomes the new start. A gap of exactly 3,000 still exits.
            if (intervalMs == 0 || intervalMs > EXIT_INTERVAL_MS) {
                Toast.makeText(getApplicationContext(), R.string.exit_app_toast,
                        Toast.LENGTH_SHORT).show(); // 显示提示
            } else { // 三秒内再点一次就退出
                exitApp();
            }
        }
    }

    /**
     * Detaches this activity from the shared session, stops push dispatch, clears stored match
     * messages and removes the handler from the message center before finishing.
     */
    private void exitApp() {

        MainApp.getInstance().getMainModel().setActivity(null);

        MsgDispatcher.getInstance().release();

        AppUtils.clearMatchMsgBean(this);

        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }

        // Calls the overridden finish below, which clears the image memory cache and releases the
        // content and drawer views.
        finish();

        // On devices matched by this check the process is left running; on all others
        // KillProcessRunnable is posted after finish.
        if (NetworkUtils.isMeizu() || Build.MODEL.equalsIgnoreCase("GT-I9100")) {
            Logger.w(TAG, " ###### 这是一台该死的魅族手机!!! ###### ");
        } else {
            Logger.w(TAG, " 这不是魅族手机!!!" + Build.MODEL);
            ThreadHelper.post(new KillProcessRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the handler from the message center and drops its pending messages and delayed
        // runnables, such as the start-page and mask tasks, so none of them runs after destroy.
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public void finish() {
        // Every finish call runs this cleanup, including the one made from exitApp.
        ImageLoader.getInstance().clearMemoryCache(); // 清空内存缓存

        if (contentViewRef != null && contentViewRef.get() != null) {
            contentViewRef.get().release();
        }

        if (leftDrawerView != null) {
            leftDrawerView.release();
        }
        if (rightDrawerView != null) {
            rightDrawerView.release();
        }

        super.finish();
    }
}

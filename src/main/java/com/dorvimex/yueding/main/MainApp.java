/*
 * Application singleton that sets up push, loaders, the image cache, screen metrics and the
 * message center when the process starts, and starts the chat SDK only in the main process. It
 * owns the UserSession returned by getMainModel, which MainActivity links itself to. goToLocalPage
 * maps numeric page ids to activities and checks login for the pages that need it. logout2 sends a
 * logout request and clears the session both on the device and in the chat SDK.
 */
package com.dorvimex.yueding.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.igexin.sdk.PushManager;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.LoaderInitializer;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.login.wechat.WechatPrefs;
import com.dorvimex.yueding.ui.activity.ApplicationStarActivity;
import com.dorvimex.yueding.ui.activity.BannerActivity;
import com.dorvimex.yueding.ui.activity.ChatActivity;
import com.dorvimex.yueding.ui.activity.CompetitionDetailActivity;
import com.dorvimex.yueding.ui.activity.DynamicStarActivity;
import com.dorvimex.yueding.ui.activity.NewStarPageActivity;
import com.dorvimex.yueding.ui.activity.SquareCompetitionActivity;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.ScreenUtils;

public class MainApp extends Application {

    static final String TAG = MainApp.class.getSimpleName();

    /**
     * Set in the constructor, so getInstance returns null only before the framework has created
     * the application object.
     */
    static MainApp instance = null;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The session must exist before any activity calls getMainModel, so it is created before
        // the rest of setup.
        mainModel = new UserSession();
        PushManager.getInstance().initialize(this.getApplicationContext());

        LoaderInitializer.init(getApplicationContext());
        ImageLoader.getInstance().init(getApplicationContext());
        ScreenUtils.init(this);

        // 初始化事件中心.
        MessageCenter.getInstance().init(this);

        // Runs last. Each process of the app calls onCreate, and initEaseMob returns early in
        // every process but the main one.
        initEaseMob(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clearMemoryCache();
        // Turns off API caching under memory pressure; clearUserData turns it back on at logout.
        ApiManager.getInstance().setCacheEnabled(false);
    }

    public MainApp() {
        instance = this;
    }

    /**
     * 只在主进程中初始化环信
     */
    private void initEaseMob(Context context) {
        String processAppName = AppUtils.getCurrentProcessName(context);
        // A null name or any process other than "com.dorvimex.yueding" skips EaseMob init, so it runs
        // once, in the main process only.
        if (processAppName == null || !processAppName.equalsIgnoreCase("com.dorvimex.yueding")) {
            Logger.debug(TAG, "enter the service process!");
            return;
        }
        EMChat.getInstance().init(this);
        EMChat.getInstance().setDebugMode(false);

        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setNotificationEnable(false);
        options.setNoticeBySound(false);
        options.setNoticedByVibrate(false);
        options.setUseSpeaker(false);

        // With SDK notifications, sound and vibration off, new, offline and command messages reach
        // the app only through ChatEventListener.
        EMChatManager.getInstance().registerEventListener(new ChatEventListener(this),
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventNewCMDMessage});
        // 设置应用可用
        EMChat.getInstance().setAppInited();
    }

    public UserSession getMainModel() {
        return mainModel;
    }


    /**
     * 根据 pageId 跳转到本地页面
     */
    public void goToLocalPage(Context context, int pageId, long param, Object object) {

        Logger.debug(TAG, "GoToLocalPage pageId = " + pageId);

        // Each branch starts an activity and, when the context is an Activity, applies a
        // transition. Of the branches that start an activity from a non-Activity context, only 305
        // adds FLAG_ACTIVITY_NEW_TASK.
        switch (pageId) {

            case 101:
                Intent newStar = IntentFactory.createDetailIntent(context, param);
                context.startActivity(newStar);
                if (context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) context, 2);
                }
                break;

            case 305:
                Intent intentChat = new Intent(context, ChatActivity.class);
                // The object must be a PushMessage.MsgEntity. Nothing opens when it is null or its
                // content yields no MessageInfo.
                MessageInfo msgInfo = object != null
                        ? PushMessage.MsgEntity.getLeaveWordBean(((PushMessage.MsgEntity) object).getContent())
                        : null;
                if (msgInfo != null) {
                    intentChat.putExtra("star_data_key", msgInfo.getFromUserBean());
                    intentChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentChat);
                    if (context instanceof Activity) {
                        AppUtils.overridePendingTransitionByType((Activity) context, 2);
                    }
                }
                break;

            case 400:

                context.startActivity(new Intent(context, DynamicStarActivity.class));
                if (context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) context, 2);
                }

                break;

            case 303:
                Intent newVideoActivity = new Intent(context,
                        VideoDetailByIdActivity.class);
                newVideoActivity.putExtra("enter_id_key", param);
                newVideoActivity.putExtra("enter_type_key", 1);
                context.startActivity(newVideoActivity);
                if (context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) context, 2);
                }
                break;

            case 301:
                context.startActivity(new Intent(context, LoginActivity.class));
                if (context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) context, 1);
                }
                break;

            // 302 and 306 are accepted and do nothing, while unknown ids are logged as errors.
            case 302:
            case 306:
                break;

            // The default branch sits in the middle of the switch, but the cases after it still
            // match their own ids.
            default:
                Logger.e(TAG, "GoToLocalPage unknow  pageId = " + pageId + " lparam: " + param + " rparam: " + object);
                break;

            case 401:
                context.startActivity(new Intent(context, NewStarPageActivity.class));
                if (context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) context, 2);
                }
                break;

            case 402:
                // When logged out this opens login. When logged in, profile type 1 opens the order
                // page and any other type opens ApplicationStarActivity. A missing session or
                // profile opens nothing.
                if (!AppUtils.isUserLoggedIn(context)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    if (context instanceof Activity) {
                        AppUtils.overridePendingTransitionByType((Activity) context, 2);
                    }
                } else if (MainApp.getInstance().getMainModel() != null) {
                    UserProfile profile = MainApp.getInstance().getMainModel().getWallet();
                    if (profile != null) {
                        if (profile.getType() == 1) {
                            context.startActivity(IntentFactory.createOrderIntent(context));
                            if (context instanceof Activity) {
                                AppUtils.overridePendingTransitionByType((Activity) context, 2);
                            }
                        } else {
                            context.startActivity(new Intent(context, ApplicationStarActivity.class));
                            if (context instanceof Activity) {
                                AppUtils.overridePendingTransitionByType((Activity) context, 2);
                            }
                        }
                    }
                }
                break;

            case 403:
                Intent intentCompetition = new Intent(context, CompetitionDetailActivity.class);
                intentCompetition.putExtra("competition_id_data", param);
                context.startActivity(intentCompetition);
                if (context instanceof Activity) {
                    // Competition detail uses transition type 4 and page 301 uses type 1; every
                    // other transition here uses type 2.
                    AppUtils.overridePendingTransitionByType((Activity) context, 4);
                }
                break;

            case 404:
                Intent v = new Intent(context, BannerActivity.class);
                // 404 and 406 open the same BannerActivity and differ only in view_type_key, 0 or
                // 1.
                v.putExtra("view_type_key", 0);
                context.startActivity(v);
                if (context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) context, 2);
                }

                break;

            case 405:
                if (!AppUtils.isUserLoggedIn(context)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    if (context instanceof Activity) {
                        AppUtils.overridePendingTransitionByType((Activity) context, 2);
                    }
                } else {
                    context.startActivity(IntentFactory.createAppointmentIntent(context));
                    if (context instanceof Activity) {
                        AppUtils.overridePendingTransitionByType((Activity) context, 2);
                    }
                }
                break;

            case 406:
                Intent v1 = new Intent(context, BannerActivity.class);
                v1.putExtra("view_type_key", 1);
                context.startActivity(v1);
                if (context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) context, 2);
                }

                break;

            case 407:
                context.startActivity(new Intent(context, SquareCompetitionActivity.class));
                if (context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) context, 2);
                }
                break;
        }
    }


    public void logout2() {
        // The logout request goes out through loadLatest, but local data is cleared right away
        // without waiting for its reply.
        ApiManager.getInstance().loadLatest(new LogoutCallback(this));
        // 清除各种本地数据
        clearUserData();

        // 清除环信登录
        if (EMChat.getInstance().isLoggedIn()) {
            EMChatManager.getInstance().logout();
        }

        // Stored OAuth data is removed through WechatPrefs, so the next login has to authorise
        // again.
        WechatPrefs.deleteOauth(instance);
    }

    private void clearUserData() {
        // All session state is cleared before code 100006 is broadcast at the end, so listeners
        // already see a logged-out session.
        AppUtils.clearRedDot(instance);
        AppUtils.clearMatchMsgBean(instance);
        // 清除session
        PreferenceUtil.saveLoginSession(instance, -1L, "");
        PreferenceUtil.saveLoginPhone(instance, false, "");

        // 清除用户信息
        getInstance().getMainModel().setWallet(null);
        getInstance().getMainModel().setTaskInfos(null);
        // The API goes back to the empty session, and caching is re-enabled after onLowMemory may
        // have turned it off.
        ApiManager.getInstance().setLoginSession(null);
        ApiManager.getInstance().setCacheEnabled(true);
        // Also drops any cached live message, so restoreLiveMessage finds nothing after logout.
        PreferenceUtil.saveString(instance, "video_live_msg_json_key", "");

        MessageCenter.getInstance().sendMessage(100006, 0, 0, null);
    }

    /**
     * Created in onCreate, so it is null until then.
     */
    private UserSession mainModel = null;
}

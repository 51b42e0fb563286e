/*
 * Dispatches messages posted to MainActivity's handler by msg.what: one group of codes marks a red
 * dot on the home tab view and re-broadcasts related codes through MessageCenter, another reacts
 * to push payloads carried in msg.obj, and the rest run one-off jobs such as the startup feedback
 * and update check, the client id upload or the post-login dialogs. Every case reads and writes
 * MainActivity fields directly (contentViewRef, the drawers, loadingDialog, unusedDialog), and the
 * listeners and callbacks it creates hold a reference back to this object to reach that activity.
 */
package com.dorvimex.yueding.main;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.ui.HomeTabView2;
import com.dorvimex.yueding.utils.ActionUtil;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

class MainHandlerCallback
        implements Handler.Callback {

    /**
     * The activity whose fields every case reads and writes; TaskClickListener,
     * DialogClickListener, DismissPopupListener, TaskResultCallback and ClientIdUploadCallback
     * reach it through this field.
     */
    final MainActivity activity;

    MainHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == 60000) {
        }
        Logger.debug(MainActivity.TAG, "msg.what= " + msg.what);
        switch (msg.what) {
            // Codes 1 and 2 have the same effect; like cases 3 to 14 they cast
            // contentViewRef.get() without a null check, so they expect the home tab view to be
            // attached.
            case 1:
                ((HomeTabView2) activity.contentViewRef.get()).setRedDot(1, true);
                MessageCenter.getInstance().sendMessage(100007, 0, 0, null);
                break;
            case 2:
                ((HomeTabView2) activity.contentViewRef.get()).setRedDot(1, true);
                MessageCenter.getInstance().sendMessage(100007, 0, 0, null);
                break;
            // Case 4 below does the same as case 3 and also sends 100033 between the two
            // broadcasts.
            case 3: {
                ((HomeTabView2) activity.contentViewRef.get()).setRedDot(1, true);
                MessageCenter.getInstance().sendMessage(100025, 0, 0, null);
                MessageCenter.getInstance().sendMessage(100036, 0, 0, null);
            }
            break;

            case 4: {
                ((HomeTabView2) activity.contentViewRef.get()).setRedDot(1, true);
                MessageCenter.getInstance().sendMessage(100025, 0, 0, null);
                MessageCenter.getInstance().sendMessage(100033, 0, 0, null);
                MessageCenter.getInstance().sendMessage(100036, 0, 0, null);
            }
            break;
            // All three codes set the dot and send 100036, then 10 adds 100037 while 11 and 12 add
            // 100038; for example what 11 sends 100036 followed by 100038.
            case 10:
            case 11:
            case 12: {
                ((HomeTabView2) activity.contentViewRef.get()).setRedDot(1, true);
                MessageCenter.getInstance().sendMessage(100036, 0, 0, null);
                if (msg.what == 10) {
                    MessageCenter.getInstance().sendMessage(100037, 0, 0, null);
                }
                if (msg.what == 11 || msg.what == 12) {
                    MessageCenter.getInstance().sendMessage(100038, 0, 0, null);
                }
            }
                break;
            case 13:
            case 14: {
                ((HomeTabView2) activity.contentViewRef.get()).setRedDot(1, true);
                MessageCenter.getInstance().sendMessage(100045, 0, 0, null);
            }
            break;
            case 6:
            case 8:
            case 9:
            case 100028:
                if (msg.obj != null) {
                    // && binds tighter than ||, so the dot is set when the view exists and either
                    // ty is not 4, or handler 106 is registered and the current chat user differs
                    // from the message's chat user, or ty is 4 with no handler 106. Trace: ty 4,
                    // handler 106 registered, same user id, and all three branches are false, so
                    // no dot.
                    PushMessage.MsgEntity pushMsg = (PushMessage.MsgEntity) msg.obj;
                    // 如果处于与该用户的聊天页面，不显示小红点
                    if ((pushMsg.getTy() != 4
                            || MsgDispatcher.getInstance().getHandler(106) != null
                            && MsgDispatcher.getInstance().getCurrentChatUserId() != pushMsg.getChatObjUserId()
                            || pushMsg.getTy() == 4 && MsgDispatcher.getInstance().getHandler(106) == null)
                            && activity.contentViewRef.get() != null) {
                        ((HomeTabView2) activity.contentViewRef.get()).setRedDot(2, true);
                    }
                }
                // Runs for these codes even when msg.obj is null or the dot was skipped.
                if (activity.rightDrawerView != null) {
                    activity.rightDrawerView.refreshMessages();
                }
                break;
            case 7:
                if (msg.obj != null) {
                    PushMessage.MsgEntity pushMsg = (PushMessage.MsgEntity) msg.obj;
                    // The dialog is kept in unusedDialog so either button listener, or a later
                    // 100003, can dismiss it; the logout and both broadcasts run right after it is
                    // shown, without waiting for a click.
                    activity.unusedDialog = DialogHelper.showDefaultDialog(activity, pushMsg.getTitle(), pushMsg.getContent(), new TaskClickListener(this, pushMsg), new DialogClickListener(this));
                    // 退出登录
                    MainApp.getInstance().logout2();
                    MessageCenter.getInstance().sendMessage(100004, 0, 0, null);
                    MessageCenter.getInstance().sendMessage(10005, 0, 0, pushMsg);
                }
                break;
            case 15:
                if (msg.obj != null) {
                    PushMessage.MsgEntity pushMsg = (PushMessage.MsgEntity) msg.obj;
                    if (activity.contentViewRef != null && activity.contentViewRef.get() != null) {
                        ((HomeTabView2) activity.contentViewRef.get()).setBoardcastData(pushMsg);
                    }
                }
                break;
            // 任务信息
            case 17:
                if (msg.obj != null) {
                    PushMessage.MsgEntity pushMsg = (PushMessage.MsgEntity) msg.obj;
                    // The content string becomes a single JumpEntry and goes through the same
                    // showMsgDialog path as the post-login task list.
                    JumpEntry jumpEntry = PushMessage.MsgEntity.getTaskInfoBean(pushMsg
                                                                                        .getContent());
                    List<JumpEntry> list = new ArrayList<JumpEntry>();
                    list.add(jumpEntry);
                    activity.showMsgDialog(list);
                }
                break;
            case 18:
                if (!AppUtils.isVideoRecordingTop(activity) && msg.obj != null && MsgDispatcher.getInstance().getCurrentUserId() == -1L) {
                    PushMessage.MsgEntity pushMsg = (PushMessage.MsgEntity) msg.obj;
                }
                break;
            case 104: {
                // msg.obj must be a non-null String here, because compareTo is called on it
                // directly.
                String cid = (String) msg.obj;
                String prevClientId = PreferenceUtil.getString(activity, "KEY_CLIENT_ID", "");
                LoginSession session = PreferenceUtil.getLoginInfo(activity);
                boolean needUpload = true;

                // Any nonzero result counts as a new id. Trace: stored "" and cid "x1" differ, so
                // "x1" is saved and, if the session user id is not -1, loadAll runs with
                // ClientIdUploadCallback; the same "x1" arriving again compares to 0 and nothing
                // is uploaded.
                int difference = cid.compareTo(prevClientId);
                if (difference != 0) {// 比较此cid与本地cid是否不同
                    PreferenceUtil.saveString(activity, "KEY_CLIENT_ID", cid);
                } else {
                    needUpload = false;
                }
                if (needUpload && session.getUserId() != -1L) {// 不相等且登录状态的回调才去更新
                    ApiManager.getInstance().loadAll(new ClientIdUploadCallback(this, cid));
                }
                break;
            }
            case 60000:
                Logger.debug(MainActivity.TAG, "*** 检查反馈， 检查更新... *** ");

                // Each 60000 message syncs feedback, starts the Umeng update check on the channel
                // from the string resource, then calls openPage, whose result reaches
                // TaskResultCallback and shows the task dialog.
                new FeedbackAgent(activity).sync();

                UmengUpdateAgent.setUpdateCheckConfig(false);
                UmengUpdateAgent.setChannel(activity.getString(R.string.channel));
                UmengUpdateAgent.update(activity);
                // 任务信息
                ActionUtil.openPage(activity, 1, -1L,
                             new TaskResultCallback(this));
                break;
            // Clears every red dot on the home view; unlike the cases that set dots, it checks
            // that the view is still present.
            case 100006:
                if (activity.contentViewRef.get() != null) {
                    ((HomeTabView2) activity.contentViewRef.get()).clearRedDots();
                }
                break;
            // Pauses the live content view and both drawers, skipping any that is missing.
            case 100010:
                if (activity.contentViewRef != null && activity.contentViewRef.get() != null) {
                    ((HomeTabView2) activity.contentViewRef.get()).pauseLiving();
                }
                if (activity.leftDrawerView != null) {
                    activity.leftDrawerView.pause();
                }
                if (activity.rightDrawerView != null) {
                    activity.rightDrawerView.pause();
                }
                break;
            // Passes the activity's current sexValue and tagString to the home view so it reloads
            // with them.
            case 100030:
                // 根据最新的标签更新
                if (activity.contentViewRef != null && activity.contentViewRef.get() != null) {
                    ((HomeTabView2) activity.contentViewRef.get()).updateArguments(activity.sexValue, activity.tagString);
                }
                break;
            case 100003: {
                activity.registerPushMessages(true);
                // The model's current profile is saved as JSON under login_success_user_info
                // before the code decides which dialog to show.
                UserProfile userInfo = MainApp.getInstance().getMainModel().getWallet();
                Gson gson = new Gson();
                String userInfoJson = gson.toJson(userInfo, UserProfile.class);
                PreferenceUtil.saveString(activity, "login_success_user_info", userInfoJson);
                // The first-login dialog needs arg1 1 and a positive amount; for example arg1 1
                // with amount 0, or arg1 0 with any amount, shows the model's task list dialog
                // instead.
                if (msg.arg1 == 1 && userInfo != null && userInfo.getAmount() > 0) {
                    activity.loadingDialog = DialogHelper.showFirstLoginDialog(activity, new DismissPopupListener(this));
                } else {
                    List<JumpEntry> infos = MainApp.getInstance().getMainModel().getTaskInfos();
                    activity.showMsgDialog(infos);
                }
                // Closes any dialog left over from a case 7 forced logout once the new login has
                // been handled.
                if (activity.unusedDialog != null) {
                    DialogHelper.dismissSafely(activity, activity.unusedDialog);
                }
                break;
            }
            case 10003:
                // Codes 10003 and 10004 register the activity's handler with MsgDispatcher under
                // keys 113 and 116, so MsgDispatcher can deliver those keys to it.
                MsgDispatcher.getInstance().registerHandler(113, activity.handler);
                break;
            case 10004:
                MsgDispatcher.getInstance().registerHandler(116, activity.handler);
                break;
            case 100004:
                // Counterpart of case 100003, which calls registerPushMessages(true).
                activity.registerPushMessages(false);
                break;
            default:
                break;
        }


        // Returning false lets the Handler go on to run its own handleMessage for the same
        // message.
        return false;
    }

}

/*
 * Handler callback that runs the live screen's message codes on the handler's thread. It starts
 * match requests, refreshes the view, cycles the three placeholder images and swaps in the peer
 * avatar. It also sends and counts likes, caches the wallet profile, reacts to "exit" commands and
 * incoming calls, and logs a recharge event. LiveCallStateListener posts 30001 and 30004, and
 * callState 4 (set on ACCEPTED) gates the like codes. Unknown codes are ignored. It always returns
 * false, so Handler.handleMessage still runs after it.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;

class LiveMessageHandler implements Handler.Callback {
    final VideoLivingActivity activity;

    LiveMessageHandler(VideoLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String str;
        switch (msg.what) {
            case 10005:
                activity.hangUp();
                break;
            case 30000:
                Logger.e(VideoLivingActivity.TAG, "开启循环请求服务器匹配");
                activity.startMatchRequest();
                break;
            case 30001:
                activity.updateViewForState();
                break;
            case 30003:
                // The three images take consecutive entries of placeholderTexts, and the index
                // wraps to 0 before each read. With 5 entries and pendingCount 4 they get indexes
                // 4, 0 and 1, and pendingCount ends at 2. A null or empty array skips the update.
                if (activity.placeholderTexts != null && activity.placeholderTexts.length > 0) {
                    if (activity.pendingCount >= activity.placeholderTexts.length) {
                        activity.pendingCount = 0;
                    }
                    activity.loadImage(activity.changeImageView.firstImage, activity.placeholderTexts[activity.pendingCount++],
                            R.drawable.shape_default_photo_color_bg);
                    if (activity.pendingCount >= activity.placeholderTexts.length) {
                        activity.pendingCount = 0;
                    }
                    activity.loadImage(activity.changeImageView.secondImage, activity.placeholderTexts[activity.pendingCount++],
                            R.drawable.shape_default_photo_color_bg);
                    if (activity.pendingCount >= activity.placeholderTexts.length) {
                        activity.pendingCount = 0;
                    }
                    activity.loadImage(activity.changeImageView.thirdImage, activity.placeholderTexts[activity.pendingCount++],
                            R.drawable.shape_default_photo_color_bg);
                }
                break;
            case 30004:
                // This assumes peerUserInfo is already set, which the incoming call or the profile
                // fetch provides.
                activity.loadImage(activity.changeImageView.secondImage, activity.peerUserInfo.getAvatarUrl(),
                        R.drawable.shape_default_photo_color_bg);
                activity.changeImageView.finishChange();
                break;
            case 30006:
                // Likes are only animated and sent while callState is 4.
                if (activity.callState == 4) {
                    activity.updateHeartAnimation(activity.praiseCountPerMin);
                    activity.sendPraise(activity.praiseCountPerMin);
                }
                break;
            case 100003:
                // The wallet profile from the app model is cached as JSON under
                // login_success_user_info.
                activity.userInfo = MainApp.getInstance().getMainModel().getWallet();
                str = new Gson().toJson(activity.userInfo, UserProfile.class);
                PreferenceUtil.saveString(activity, "login_success_user_info", str);
                break;
            case 100050:
                EMMessage message = (EMMessage) ((EMNotifierEvent) msg.obj).getData();
                CmdMessageBody body = (CmdMessageBody) message.getBody();
                str = message.getFrom();
                String action = body.action;
                Logger.e(VideoLivingActivity.TAG, action + " " + str);
                // Only "exit" commands are acted on. The check waits 2 s and then compares the
                // sender with the peer at that time, so an exit from someone who is no longer the
                // peer is ignored.
                if ("exit".equals(action)) {
                    try {
                        activity.handler.postDelayed(new LiveExitCheckTask(this, str), 2000L);
                    } catch (Exception e) {
                    }
                }
                break;
            case 100049:
                Intent intent = (Intent) msg.obj;
                String stringExtra = intent.getStringExtra("userId");
                // A call can arrive before any peer is known, so a blank profile holds the
                // caller's id. Long.parseLong throws NumberFormatException if the userId extra is
                // missing or not numeric.
                if (activity.peerUserInfo == null) {
                    activity.peerUserInfo = new UserProfile();
                }
                activity.peerUserInfo.setUserId(Long.parseLong(stringExtra));
                activity.answerCall2();
                break;
            case 100034:
                MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "videoMatch_success_recharge");
                break;
            case 22:
                // Received likes count only while the call is accepted and only when the sender is
                // the current peer. For example, 3 already received plus a cc of 2 gives 5.
                if (activity.callState == 4) {
                    MsgEntity values = (MsgEntity) msg.obj;
                    if (activity.peerUserInfo != null && values.getChatObjUserId() == activity.peerUserInfo.getUserId()) {
                        int cc = values.getCc();
                        activity.receivedLikeCount = activity.receivedLikeCount + cc;
                        activity.updateHeartAnimation(cc);
                        activity.updateLikeCountText();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}

/*
 * Maps call state changes from the Easemob call SDK onto VideoLivingActivity's integer callState
 * and drives the screen from them. ACCEPTED does the most work: it refreshes the peer's profile,
 * stores the accepted flag in preferences, routes audio and starts or resumes the match sound. It
 * also posts messages 30001 and 30004, which LiveMessageHandler turns into a view update and the
 * peer avatar swap. DISCONNNECTED clears the flag and schedules a view update unless the activity
 * has finished. The other states only set callState and log it.
 */
package com.dorvimex.yueding.ui.activity;

import com.easemob.chat.EMCallStateChangeListener;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;

class LiveCallStateListener implements EMCallStateChangeListener {
    final VideoLivingActivity activity;

    LiveCallStateListener(VideoLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, EMCallStateChangeListener.CallError error) {
        switch (callState) {
            case CONNECTING:
                // callInitiated chooses between the two connecting codes: 7 when it is set and 9
                // otherwise.
                if (activity.callInitiated) {
                    activity.callState = 7;
                } else {
                    activity.callState = 9;
                }
                Logger.e(VideoLivingActivity.TAG, activity.stateToString(activity.callState));
                Logger.e(VideoLivingActivity.TAG, "连接对方");
                break;
            case CONNECTED:
                activity.pauseMatchSound();
                activity.callState = 3;
                Logger.e(VideoLivingActivity.TAG, activity.stateToString(activity.callState));
                Logger.e(VideoLivingActivity.TAG, "建立连接");
                break;
            case ACCEPTED:
                // 4 is the value LiveMessageHandler checks before sending or counting likes, so
                // likes only flow from this point on.
                activity.callState = 4;
                Logger.e(VideoLivingActivity.TAG, activity.stateToString(activity.callState));
                Logger.e(VideoLivingActivity.TAG, "接听成功");
                // Cleared here, so a later CONNECTING reports 9 unless something sets the flag
                // again.
                activity.callInitiated = false;
                if (activity.refreshRunnable != null) {
                    activity.handler.removeCallbacks(activity.refreshRunnable);
                }
                //请求该用户最新信息
                activity.fetchUserDetail(activity.peerUserInfo.getUserId());
                PreferenceUtil.saveBoolean(activity, "video_live_is_status_accepted", true);
                // With a wired headset the speaker is turned off; otherwise audio goes to the
                // speaker.
                if (activity.audioManager.isWiredHeadsetOn()) {
                    activity.disableSpeakerMode();
                } else {
                    activity.enableSpeakerMode();
                }
                // LiveMediaErrorListener nulls matchSoundPlayer after an error. In that case a
                // fresh player is started instead of resuming the old one.
                if (activity.matchSoundPlayer == null) {
                    activity.playMatchSound();
                } else {
                    activity.resumeMatchSound();
                }
                activity.viewMode = 1;
                // The view update (30001) is delayed by 1 s, while the avatar swap (30004) runs at
                // once.
                activity.handler.sendEmptyMessageDelayed(30001, 1000L);
                activity.handler.sendEmptyMessage(30004);
                if (activity.autoHideRunnable != null) {
                    activity.handler.removeCallbacks(activity.autoHideRunnable);
                }
                if (activity.refreshRunnable != null) {
                    activity.handler.removeCallbacks(activity.refreshRunnable);
                }
                break;
            case RINGING:
                activity.callState = 1;
                Logger.e(VideoLivingActivity.TAG, activity.stateToString(activity.callState));
                break;
            case PAUSING:
                activity.callState = 2;
                Logger.e(VideoLivingActivity.TAG, activity.stateToString(activity.callState));
                break;
            case ANSWERING:
                activity.callState = 5;
                Logger.e(VideoLivingActivity.TAG, activity.stateToString(activity.callState));
                break;
            case IDLE:
                activity.callState = 0;
                Logger.e(VideoLivingActivity.TAG, activity.stateToString(activity.callState));
                break;
            case DISCONNNECTED:
                activity.callInitiated = false;
                activity.callState = 6;
                activity.viewMode = 2;
                // Once the activity has finished, no view update is posted to its handler.
                if (!activity.finished) {
                    activity.handler.sendEmptyMessage(30001);
                }
                PreferenceUtil.saveBoolean(activity, "video_live_is_status_accepted", false);
                activity.dismissLoading();
                Logger.e(VideoLivingActivity.TAG, activity.stateToString(activity.callState));
                Logger.e(VideoLivingActivity.TAG, "断开连接");
                // Disabling the video controller stops further input on it after the call drops.
                activity.videoController.setEnabled(false);
                break;
            default:
                break;
        }
    }
}

/*
 * When a video finishes playing, asks the order's user to rate it, once per user and video.
 */
package com.dorvimex.yueding.ui.activity;

import android.media.MediaPlayer;

import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.video.widget.PlaybackManager;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoDetailByIdActivity activity;

    VideoCompletionListener(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        UserProfile userProfile = MainApp.getInstance().getMainModel().getWallet();
        if (activity.detailInfo != null) {
            UserProfile userProfile2 = activity.detailInfo.getUserInfo();
            BookOrder orderInfo = activity.detailInfo.getCustominfo();
            // The dialog appears only when the logged-in user is the order's user, the order score
            // is below 0 and the seen flag for this user and video is unset. The key joins both
            // ids, so user 12 and video 7 give is_looked_video_127.
            if (userProfile != null && userProfile2 != null && orderInfo != null && orderInfo.getScore() < 0.0f && userProfile.getUserId() == userProfile2.getUserId() && !PreferenceUtil.getBoolean(activity.context, "is_looked_video_" + userProfile.getUserId() + activity.videoId, false)) {
                // Playback is released before the dialog opens, and the flag is saved afterwards
                // so the dialog does not return on the next completion.
                PlaybackManager.getInstance().release();
                activity.showRateDialog(activity.videoPlayView, orderInfo, orderInfo.getId());
                PreferenceUtil.saveBoolean(activity.context, "is_looked_video_" + userProfile.getUserId() + activity.videoId, true);
            }
        }
    }
}

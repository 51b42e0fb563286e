/*
 * Click handler that stops an inline video and opens VideoFullscreenActivity with the video, the
 * star profile and repeat play turned on.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.ui.activity.VideoFullscreenActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.videoplay.newwidget.NewVideoPlayView;

class FullscreenVideoListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final UserProfile starInfo;
    final VideoInfo video;

    FullscreenVideoListener(ChatMessageAdapter owner, VideoInfo video, UserProfile starInfo) {
        this.owner = owner;
        this.video = video;
        this.starInfo = starInfo;
    }

    @Override
    public void onClick(View view) {
        ((NewVideoPlayView) view).stopPlayback();
        Intent intent = new Intent(owner.context, VideoFullscreenActivity.class);
        intent.putExtra("full_screen_video_key", video);
        intent.putExtra("full_screen_starinfo_key", starInfo);
        intent.putExtra("is_repeat_play_key", true);
        owner.context.startActivity(intent);
        // Overriding the transition needs an Activity, so this step is skipped when the adapter
        // holds some other kind of Context.
        if (owner.context instanceof Activity) {
            AppUtils.overridePendingTransitionByType((Activity) owner.context, 2);
        }
    }
}

/*
 * Same behaviour as FullscreenVideoListener: stops the clicked inline player and launches
 * VideoFullscreenActivity with the video, the star profile and the repeat flag set to true.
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

class FullscreenVideoRepeatListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final UserProfile starInfo;
    final VideoInfo video;

    FullscreenVideoRepeatListener(ChatMessageAdapter owner, VideoInfo video, UserProfile starInfo) {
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
        // Transition type 2 is applied only when the context is an Activity, the only type that
        // can override its pending transition.
        if (owner.context instanceof Activity) {
            AppUtils.overridePendingTransitionByType((Activity) owner.context, 2);
        }
    }
}

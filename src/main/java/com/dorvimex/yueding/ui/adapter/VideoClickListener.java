/*
 * Opens the full-screen video screen for one video when its view is clicked, passing the current
 * wallet and the video as extras. Nothing happens when the main model or its wallet is missing.
 * The wallet is read at click time rather than stored when the listener is made.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.activity.VideoFullscreenActivity;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 视频条目的点击事件，跳转的视频页面
 */
class VideoClickListener implements View.OnClickListener {

    final AutoReplyAdapter owner;
    final VideoInfo video;

    VideoClickListener(AutoReplyAdapter owner, VideoInfo video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (MainApp.getInstance().getMainModel() != null) {
            if (MainApp.getInstance().getMainModel().getWallet() != null) {
                //跳转到视频播放界面
                Intent intent = new Intent(owner.context, VideoFullscreenActivity.class);
                // Both extras use fixed string keys. The wallet comes from the main model at the
                // moment of the click, and the video is the one given to the constructor.
                intent.putExtra(
                        "full_screen_starinfo_key", MainApp.getInstance().getMainModel().getWallet());
                intent.putExtra("full_screen_video_key", video);
                owner.context.startActivity(intent);

                // Overriding the transition needs an Activity, so with any other context the
                // screen starts without it.
                if (owner.context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) owner.context, 2);
                }
            }
        }
    }
}

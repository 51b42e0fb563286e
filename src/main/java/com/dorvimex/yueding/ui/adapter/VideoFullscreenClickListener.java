/*
 * Opens VideoFullscreenActivity for a tag's example video, passed under the full_screen_video_key
 * extra and started from AutoReplyAdapter's context. A transition is applied only when that
 * context is an Activity.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.VideoTag;
import com.dorvimex.yueding.ui.activity.VideoFullscreenActivity;
import com.dorvimex.yueding.utils.AppUtils;

class VideoFullscreenClickListener implements View.OnClickListener {
    final AutoReplyAdapter adapter;
    final VideoTag video;

    VideoFullscreenClickListener(AutoReplyAdapter adapter, VideoTag video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, VideoFullscreenActivity.class);
        intent.putExtra("full_screen_video_key", video.getExampleVideo());
        adapter.context.startActivity(intent);
        if (adapter.context instanceof Activity) {
            AppUtils.applyTransition((Activity) adapter.context, 2);
        }
    }
}

/*
 * Starts VideoFullscreenActivity for the video it was built with, sending the page's user info and
 * the video info under the fullscreen extra keys. The new Intent overwrites the page's shared
 * intent field on each click.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.ui.activity.VideoFullscreenActivity;

class FullscreenVideoPressHandler implements View.OnClickListener
{
    final UserHomePageView page;
    final VideoUseInfo video;
    
    FullscreenVideoPressHandler(UserHomePageView page, VideoUseInfo video)
    {
        this.page = page;
        this.video = video;
    }

    @Override
    public void onClick(View view)
    {
        page.intent = new Intent(page.context, VideoFullscreenActivity.class);
        page.intent.putExtra("full_screen_starinfo_key", page.userInfo);
        page.intent.putExtra("full_screen_video_key", video.getVideoInfo());
        page.context.startActivity(page.intent);
    }
}

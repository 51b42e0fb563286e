/*
 * Opens VideoDetailByIdActivity for one order's video, passing only the video id with enter type
 * 1.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;

class VideoDetailClickListener2 implements View.OnClickListener
{
    final UserHomePageView page;
    final RushOrder video;
    
    VideoDetailClickListener2(UserHomePageView page, RushOrder video)
    {
        this.page = page;
        this.video = video;
    }

    @Override
    public void onClick(View arg0)
    {
        page.intent = new Intent(page.context, VideoDetailByIdActivity.class);
        page.intent.putExtra("enter_type_key", 1);
        page.intent.putExtra("enter_id_key", video.getVideoInfo().getId());
        page.context.startActivity(page.intent);
        // overridePendingTransitionByType needs an Activity, so transition type 2 is applied only
        // when the page's context is one.
        if (page.context instanceof Activity)
        {
            AppUtils.overridePendingTransitionByType((Activity)page.context, 2);
        }
    }
}

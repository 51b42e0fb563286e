/*
 * Opens the actor's homepage from the video detail screen. It stops the shared playback, starts
 * UserHomepageActivity with the actor info from the loaded detail, and adds a transition when it
 * can.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.video.widget.PlaybackManager;

class ActorHomepageClickListener implements View.OnClickListener {
    final VideoDetailByIdActivity activity;

    ActorHomepageClickListener(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The shared player is released first so the video stops before the homepage appears.
        PlaybackManager.getInstance().release();
        Intent intent = new Intent(activity.context, UserHomepageActivity.class);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because activity.context need not
        // be an Activity.
        intent.addFlags(268435456);
        intent.putExtra("user_data", activity.detailInfo.getActorInfo());
        activity.context.startActivity(intent);
        // The pending transition can only be overridden on an Activity, so other contexts skip it.
        if (activity.context instanceof Activity) {
            AppUtils.overridePendingTransitionByType((Activity) activity.context, 2);
        }
    }
}

/*
 * Opens the tapped comment sender's home page and passes the UserProfile under the "user_data"
 * extra. For user types 1, 2 and 0, it first releases the shared PlaybackManager and then starts
 * UserHomepageActivity from the adapter's context. Any other type does nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.video.widget.PlaybackManager;

class UserAvatarClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final UserProfile user;

    UserAvatarClickListener(CommentListAdapter adapter, UserProfile user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (user.getType() == 1
                || user.getType() == 2) {
            PlaybackManager.getInstance().release();
            Intent intent = new Intent(adapter.context, UserHomepageActivity.class);
            intent.putExtra("user_data", user);
            adapter.context.startActivity(intent);
            // The transition override needs an Activity, so it is skipped for any other context.
            if (adapter.context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity) adapter.context, 2);
            }
        } else if (user.getType() == 0) {
            PlaybackManager.getInstance().release();
            // For type 0 the intent is built with the application instance as its context. It is
            // still started from the adapter's context, so the transition below applies the same
            // way.
            Intent intent2 = new Intent(MainApp.getInstance(), UserHomepageActivity.class);
            intent2.putExtra("user_data", user);
            adapter.context.startActivity(intent2);
            if (adapter.context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity) adapter.context, 2);
            }
        }
    }

}

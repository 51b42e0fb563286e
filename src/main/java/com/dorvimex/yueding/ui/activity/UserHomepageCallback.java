/*
 * Opens a user's homepage from the follow-status reply. Any non-null reply releases the shared
 * video playback, starts UserHomepageActivity with the reply's user info under user_data, and
 * applies transition type 2. A null reply or a request error opens nothing.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.FollowStatusResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.video.widget.PlaybackManager;

class UserHomepageCallback extends DataLoader.SimpleListener<FollowStatusResponse> {
    final ChatActivity activity;

    UserHomepageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FollowStatusResponse response, String tag) {
        if (response != null) {
            PlaybackManager.getInstance().release();
            Intent intent = new Intent(activity, UserHomepageActivity.class);
            intent.putExtra("user_data", response.getUserInfo());
            activity.startActivity(intent);
            AppUtils.overridePendingTransitionByType(activity, 2);
        }
    }

    @Override
    public void onError(VolleyError error, String tag) {
    }
}

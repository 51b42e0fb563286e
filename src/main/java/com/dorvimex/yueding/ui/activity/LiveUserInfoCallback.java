/*
 * Fills the live screen's peer card from a fetched user profile, which LiveCallStateListener
 * requests on ACCEPTED. Errors are ignored, and the card keeps what it showed before.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserInfoResponse;
import com.dorvimex.yueding.loader.DataLoader;

class LiveUserInfoCallback extends DataLoader.SimpleListener<UserInfoResponse> {
    final VideoLivingActivity activity;

    LiveUserInfoCallback(VideoLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error, String errorMessage) {
    }

    @Override
    public void onSuccess(UserInfoResponse result, String requestTag) {
        if (result != null && result.getUserInfo() != null) {
            // The fetched profile replaces peerUserInfo, so later avatar swaps and like sender
            // checks use it.
            activity.peerUserInfo = result.getUserInfo();
            activity.loadImage(activity.personalPhoto, activity.peerUserInfo.getAvatarUrl(),
                    R.drawable.shape_default_photo_color_bg);
            // A missing or blank location clears the area text instead of leaving the prefix on
            // its own.
            if (activity.peerUserInfo.getLocation() != null && !activity.peerUserInfo.getLocation().trim().isEmpty()) {
                activity.personalArea.setText("来自 " + activity.peerUserInfo.getLocation());
            } else {
                activity.personalArea.setText("");
            }
            activity.personalName.setText(activity.peerUserInfo.getName());
        }
    }
}

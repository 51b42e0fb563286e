/*
 * Handles the reply to the video chat request. On status 1 it stores the tip text, refreshes the
 * placeholder pictures, and records the chat id and starts the call when peer user info is
 * present. Errors and other statuses clear videoLiveId to 0.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.VideoChatResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.Logger;

class VideoLivingInfoCallback extends DataLoader.SimpleListener<VideoChatResponse> {
  final VideoLivingActivity activity;

  VideoLivingInfoCallback(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error, String message) {
    activity.videoLiveId = 0L;
  }

  @Override
  public void onSuccess(VideoChatResponse response, String message) {
    if (response != null && response.getResult() != null
        && response.getResult().getStatus() == 1) {
      activity.tipText = response.getToast();
      if (response.getLoadingPics() != null
          && response.getLoadingPics().length > 0) {
        activity.placeholderTexts = response.getLoadingPics();
        // Removing any queued copy first keeps only one refresh pending on the handler.
        if (activity.refreshRunnable != null)
          activity.handler.removeCallbacks(activity.refreshRunnable);
        activity.handler.post(activity.refreshRunnable);
      }

      // Without user info no call is made and videoLiveId keeps its old value, but searchType is
      // still reset to 0.
      if (response.getUserInfo() != null) {
        activity.peerUserInfo = response.getUserInfo();
        Logger.e(VideoLivingActivity.TAG, "拿到userInfo");

        activity.videoLiveId = response.getVideoChatId();
        activity.makeCall();
      }
      activity.searchType = 0;
    } else {
      // A failed status or a missing result resets videoLiveId to 0, the same as a network error.
      activity.videoLiveId = 0L;
    }
  }
}

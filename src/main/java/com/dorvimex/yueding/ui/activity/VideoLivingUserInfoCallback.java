/*
 * Listener for a ResultResponse2 request whose success and error callbacks are both empty, so the
 * reply is received and then dropped.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ResultResponse2;
import com.dorvimex.yueding.loader.DataLoader;

class VideoLivingUserInfoCallback extends DataLoader.SimpleListener<ResultResponse2> {
  final VideoLivingActivity activity;

  VideoLivingUserInfoCallback(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error, String message) {
  }

  @Override
  public void onSuccess(ResultResponse2 response, String message) {
  }
}

/*
 * EMCallBack for one pass-through message. It keeps the message text so each debug log for
 * success, progress or failure includes it.
 */
package com.dorvimex.yueding.ui.activity;

import com.easemob.EMCallBack;
import com.dorvimex.yueding.utils.Logger;

class VideoLivingPassThroughCallback implements EMCallBack {
  final VideoLivingActivity activity;
  final String message;

  VideoLivingPassThroughCallback(VideoLivingActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void onSuccess() {
    // The success log also appends the peer's user id, read from activity.peerUserInfo when the
    // callback fires.
    Logger.debug(VideoLivingActivity.TAG, "透传发送成功 " + message + activity.peerUserInfo.getUserId());
  }

  @Override
  public void onProgress(int arg0, String arg1) {
    Logger.debug(VideoLivingActivity.TAG, "透传发送中 " + message);
  }

  @Override
  public void onError(int arg0, String arg1) {
    Logger.debug(VideoLivingActivity.TAG, "透传发送失败 " + message);
  }
}

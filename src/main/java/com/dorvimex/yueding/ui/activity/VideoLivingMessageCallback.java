/*
 * EMCallBack for a sent message. It only logs a debug line on success or failure, ignores
 * progress, and never touches the activity it holds.
 */
package com.dorvimex.yueding.ui.activity;

import com.easemob.EMCallBack;
import com.dorvimex.yueding.utils.Logger;

class VideoLivingMessageCallback implements EMCallBack {
  final VideoLivingActivity activity;

  VideoLivingMessageCallback(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int code, String message) {
    Logger.debug("VideoLivingView", "消息失败！");
  }

  @Override
  public void onProgress(int arg0, String arg1) {
  }

  @Override
  public void onSuccess() {
    Logger.debug("VideoLivingView", "消息成功！");
  }
}

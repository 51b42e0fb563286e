/*
 * Handles the reply to a video detail request for DynamicStarAdapter by opening the detail screen,
 * or by showing a network tip on failure. On success it looks first for a video in the dynamic
 * detail and then in the order detail, putting entry type 0 or 1 and that video's id into the
 * intent. If neither holds a video, the activity still starts with no extras. The transition is
 * applied only when the adapter's context is an Activity.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.VideoDetailResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 获取视频详情后打开详情页
 */
class VideoDetailCallback extends DataLoader.SimpleListener<VideoDetailResponse> {
  final DynamicStarAdapter adapter;

  VideoDetailCallback(DynamicStarAdapter dynamicstaradapter) {
    this.adapter = dynamicstaradapter;
  }

  @Override
  public void onError(VolleyError volleyerror, String s) {
    // The error and message are not shown; every failure gets the same network tip.
    AppUtils.showToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
  }

  @Override
  public void onSuccess(VideoDetailResponse videodetailresponse, String s) {
    Intent intent = new Intent(this.adapter.context, VideoDetailByIdActivity.class);
    // E.g. a response holding both parts with videos uses the dynamic one, so the entry type is 0
    // and the id comes from its video.
    if (videodetailresponse != null && videodetailresponse.getDynamicDetailBean() != null && videodetailresponse.getDynamicDetailBean().getVideoInfo() != null) {
      intent.putExtra("enter_type_key", 0);
      intent.putExtra("enter_id_key", videodetailresponse.getDynamicDetailBean().getVideoInfo().getId());
    } else if (videodetailresponse != null && videodetailresponse.getOrderDetailBean() != null && videodetailresponse.getOrderDetailBean().getVideoInfo() != null) {
      intent.putExtra("enter_type_key", 1);
      intent.putExtra("enter_id_key", videodetailresponse.getOrderDetailBean().getVideoInfo().getId());
    }
    this.adapter.context.startActivity(intent);
    if (this.adapter.context instanceof Activity) {
      AppUtils.overridePendingTransitionByType((Activity)this.adapter.context, 2);
    }
  }
}

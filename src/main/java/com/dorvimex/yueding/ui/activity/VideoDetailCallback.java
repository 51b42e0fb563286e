/*
 * Handles the video detail request for VideoDetailByIdActivity. Both outcomes hide the two loading
 * views, and an error also shows the no-data view and a network tip. On status 1 it copies the
 * order detail, comments, actor and video info into the activity. It then builds the headers,
 * binds the detail and operate views and loads the comments, in that order. Status -2 only shows
 * the server's message.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.VideoDetailResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class VideoDetailCallback extends DataLoader.SimpleListener<VideoDetailResponse> {
    final VideoDetailByIdActivity activity;

    VideoDetailCallback(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error, String errorMessage) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listLoadingView.setVisibility(View.GONE);
        activity.listNoDataView.setVisibility(View.VISIBLE);
        AppUtils.showToast(activity.context, activity.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(VideoDetailResponse result, String requestTag) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listLoadingView.setVisibility(View.GONE);
        activity.listNoDataView.setVisibility(View.GONE);
        if (result != null && result.getResultBean() != null && result.getResultBean().getStatus() == 1) {
            // A missing order detail leaves the earlier fields as they were, but the binding steps
            // below still run with them.
            if (result.getOrderDetailBean() != null) {
                activity.detailInfo = result.getOrderDetailBean();
                activity.commentCount = result.getCommentTotal();
                activity.commentList = result.getCommentList();
                if (activity.detailInfo.getActorInfo() != null) {
                    activity.authorInfo = activity.detailInfo.getActorInfo();
                    // lastId takes the actor's user id, so it is updated only when actor info is
                    // present.
                    activity.lastId = activity.authorInfo.getUserId();
                }
                if (activity.detailInfo.getVideoInfo() != null) {
                    activity.videoInfo = activity.detailInfo.getVideoInfo();
                }
                activity.titleBar.setModeWithTitle(1005, activity.getString(R.string.titlebar_book));
                // Types 0, 1 and 2 map straight through; any other type falls back to 0.
                switch (activity.detailInfo.getType()) {
                    case 0:
                        activity.videoType = 0;
                        break;
                    case 1:
                        activity.videoType = 1;
                        break;
                    case 2:
                        activity.videoType = 2;
                        break;
                    default:
                        activity.videoType = 0;
                        break;
                }
            }
            activity.addHeaderViews();
            activity.bindDetailViews();
            activity.bindOperateItems(activity.videoInfo);
            activity.loadComments();
        } else if (result != null && result.getResultBean() != null && result.getResultBean().getStatus() == -2) {
            AppUtils.showToast(activity.context, result.getResultBean().getErrorMessage(), 0);
        }
    }
}

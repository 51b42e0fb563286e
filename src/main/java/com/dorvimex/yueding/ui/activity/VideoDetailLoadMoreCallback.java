/*
 * Appends the next page of comments for VideoDetailPullListener.onLoadMore, which advances
 * pageIndex by 10 before sending the request. A request error or an empty page marks the list as
 * having no more data.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.CommentListResponse;
import com.dorvimex.yueding.loader.DataLoader;

/**
 * Callback for load-more comments.
 * Appends next page of comments to the existing adapter.
 */
class VideoDetailLoadMoreCallback extends DataLoader.SimpleListener<CommentListResponse> {

    final VideoDetailPullListener parent;

    /**
     * Creates a new VideoDetailLoadMoreCallback.
     *
     * @param parent the parent VideoDetailPullListener
     */
    VideoDetailLoadMoreCallback(VideoDetailPullListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        parent.activity.listView.setNoMoreData();
    }

    @Override
    public void onSuccess(CommentListResponse response, String tag) {
        if(response != null && response.getCommentInfos() != null && response.getCommentInfos().size() > 0){
            // If no adapter exists, the page is not shown anywhere and no-more-data is not set
            // either.
            if(parent.activity.commentInputView != null) {
                parent.activity.commentInputView.appendComments(response.getCommentInfos());
            }
        }else {
            parent.activity.listView.setNoMoreData();
        }
    }
}

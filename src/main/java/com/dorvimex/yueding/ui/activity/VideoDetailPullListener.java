package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * Pull-to-refresh listener for the video detail comment list.
 * Reloads comments on pull-down and loads more comments on pull-up.
 */
class VideoDetailPullListener implements PullListView.OnRefreshListener {

    final VideoDetailByIdActivity activity;

    /**
     * Creates a new VideoDetailPullListener.
     *
     * @param activity the enclosing VideoDetailByIdActivity
     */
    VideoDetailPullListener(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refreshing ends after 800 ms whether or not the request has answered.
        activity.messageHandler.postDelayed(new VideoDetailPullStopRunnable(this), 800);
        ApiManager.getInstance().updateBlock(new VideoDetailRefreshCallback(this), activity.videoId, 0, 10);
    }

    @Override
    public void onLoadMore() {
        activity.messageHandler.postDelayed(new VideoDetailLoadMoreRunnable(this), 800);
        // pageIndex is an offset that moves by the page size: 0, 10, 20. It is advanced before the
        // request and is not rolled back when the request fails.
        activity.pageIndex += 10;
        ApiManager.getInstance().updateBlock(new VideoDetailLoadMoreCallback(this), activity.videoId, activity.pageIndex, 10);
    }
}

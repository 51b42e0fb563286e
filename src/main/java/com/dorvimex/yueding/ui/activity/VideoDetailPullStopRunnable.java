package com.dorvimex.yueding.ui.activity;

/**
 * Runnable that ends the pull refresh and hides the list footer when there is no further page.
 */
class VideoDetailPullStopRunnable implements Runnable {

    final VideoDetailPullListener parent;

    /**
     * Creates a new VideoDetailPullStopRunnable.
     *
     * @param parent the parent VideoDetailPullListener
     */
    VideoDetailPullStopRunnable(VideoDetailPullListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A last response not a multiple of 10 (isDataLoaded false) hides the footer before
        // refreshing ends.
        if (!parent.activity.isDataLoaded) {
            parent.activity.listView.setNoMoreData();
        }
        parent.activity.finishRefreshing();
    }
}

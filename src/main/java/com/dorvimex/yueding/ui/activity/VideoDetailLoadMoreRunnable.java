package com.dorvimex.yueding.ui.activity;

/**
 * Runnable for load-more delay.
 * Simply finishes refreshing.
 */
class VideoDetailLoadMoreRunnable implements Runnable {

    final VideoDetailPullListener parent;

    /**
     * Creates a new VideoDetailLoadMoreRunnable.
     *
     * @param parent the parent VideoDetailPullListener
     */
    VideoDetailLoadMoreRunnable(VideoDetailPullListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Unlike the pull-down stop, this leaves the footer as it is.
        parent.activity.finishRefreshing();
    }
}

/*
 * Loads InComeRankView's next page through loadSecondMore. Reaching the last row while scrolling
 * sets a flag, and the load runs only once scrolling comes to rest, so one scroll to the end asks
 * for one page.
 */
package com.dorvimex.yueding.ui;

import android.widget.AbsListView;

class RankRefreshScrollListener implements AbsListView.OnScrollListener {
    final InComeRankView rankView;
    boolean loadPending;

    RankRefreshScrollListener(InComeRankView rankView) {
        this.rankView = rankView;
        this.loadPending = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadPending && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            rankView.loadSecondMore();
            loadPending = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            loadPending = true;
        }
    }
}

/*
 * Loads the next page of InComeRankView's list through loadMore. Reaching the last row while
 * scrolling sets a flag, and the load runs only once scrolling comes to rest, so one scroll to the
 * end asks for one page.
 */
package com.dorvimex.yueding.ui;

import android.widget.AbsListView;

class RankListAutoLoadListener implements AbsListView.OnScrollListener {
    final InComeRankView rankView;
    boolean loadPending;

    RankListAutoLoadListener(InComeRankView rankView) {
        this.rankView = rankView;
        this.loadPending = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadPending && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            rankView.loadMore();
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

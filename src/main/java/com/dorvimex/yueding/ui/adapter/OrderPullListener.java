/*
 * Handles pulls on allList by requesting type 4 orders through ApiManager and sending the result
 * to a refresh or load-more callback. Each path also posts a runnable that calls refreshLists
 * after 800 ms, regardless of when the response arrives.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class OrderPullListener implements PullListView.OnRefreshListener {

    // ===========================================================
    // Constants
    // ===========================================================

    // ===========================================================
    // Fields
    // ===========================================================

    final OrderPagerAdapter2 outer;

    // ===========================================================
    // Constructors
    // ===========================================================

    OrderPullListener(OrderPagerAdapter2 outer) {
        this.outer = outer;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onRefresh() {
        outer.handler.postDelayed(new OrderRefreshDoneRunnable(this), 800);

        // A refresh always starts from lastId 0, and OrderRefreshCallback replaces the rows.
        outer.finishedLastId = 0;
        ApiManager.getInstance().loadItemsByType(new OrderRefreshCallback(this),
                4, outer.finishedLastId, 1);
    }

    @Override
    public void onLoadMore() {
        outer.handler.postDelayed(new OrderLoadDoneRunnable(this), 800);

        // The row count is sent as lastId; for example, 30 rows shown gives 30. finishedAdapter
        // must be non-null here, and the initial list callback sets it on both success and error.
        outer.finishedLastId = outer.finishedAdapter.getCount();
        ApiManager.getInstance().loadItemsByType(new OrderLoadMoreCallback(this),
                4, outer.finishedLastId, 1);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

}

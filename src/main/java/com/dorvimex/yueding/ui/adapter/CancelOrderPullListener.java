/*
 * Reacts to pulls on the unfinished list by requesting type 1 orders through ApiManager and
 * handing the response to a refresh or load-more callback. Both paths post a runnable that calls
 * refreshLists 800 ms later, whether or not the request has returned.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class CancelOrderPullListener implements PullListView.OnRefreshListener {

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

    CancelOrderPullListener(OrderPagerAdapter2 outer) {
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
        outer.handler.postDelayed(new CancelOrderRefreshDoneRunnable(this), 800);

        // A refresh starts over: lastId is reset to 0, and CancelOrderRefreshCallback replaces the
        // rows.
        outer.unfinishedLastId = 0;
        ApiManager.getInstance().loadItemsByType(new CancelOrderRefreshCallback(this),
                1, outer.unfinishedLastId, 1);
    }

    @Override
    public void onLoadMore() {
        outer.handler.postDelayed(new CancelOrderLoadDoneRunnable(this), 800);

        // The current row count is passed as lastId; with 20 orders shown, the request carries 20.
        // This needs unfinishedAdapter to be non-null, which the initial list callback sets on
        // both success and error.
        outer.unfinishedLastId = outer.unfinishedAdapter.getCount();
        ApiManager.getInstance().loadItemsByType(new CancelOrderLoadMoreCallback(this),
                1, outer.unfinishedLastId, 1);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

}

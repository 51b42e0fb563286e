/*
 * Pull handlers for the pager's finished* list; each resets or advances finishedOffset and
 * requests type 1 orders, posting a stop task to end the spinners.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class FinishedListListener implements PullListView.OnRefreshListener{
    final OrderPagerAdapter owner ;
    FinishedListListener(OrderPagerAdapter adapter) {
        this.owner = adapter ;
    }
    @Override
    public void onRefresh() {
        // The spinners stop 800 ms after the pull whether or not the response has arrived.
        owner.handler.postDelayed(new FinishedRefreshStopTask(this),800);
        owner.finishedOffset = 0;
        ApiManager.getInstance().loadItemsByType(new FinishedRefreshCallback(this), 1, owner.finishedOffset, 2);
    }

    @Override
    public void onLoadMore() {
        owner.handler.postDelayed(new FinishedLoadMoreStopTask(this),800);
        // The next page starts after the rows already loaded, e.g. 20 rows gives offset 20.
        owner.finishedOffset = owner.finishedAdapter.getCount();
        ApiManager.getInstance().loadItemsByType(new FinishedLoadMoreCallback(this),1, owner.finishedOffset, 2);
    }
}

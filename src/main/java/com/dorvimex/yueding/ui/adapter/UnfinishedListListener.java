/*
 * Pull handlers for the pager's unfinished* list; each resets or advances unfinishedOffset and
 * requests type 4 orders, posting a stop task to end the spinners.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class UnfinishedListListener implements PullListView.OnRefreshListener{
    final OrderPagerAdapter owner ;
    UnfinishedListListener(OrderPagerAdapter adapter) {
        this.owner = adapter ;
    }
    @Override
    public void onRefresh() {
        // The spinners stop 800 ms after the pull whether or not the response has arrived.
        owner.handler.postDelayed(new UnfinishedRefreshStopTask(this),800);
        owner.unfinishedOffset = 0;
        ApiManager.getInstance().loadItemsByType(new UnfinishedRefreshCallback(this), 4, owner.unfinishedOffset, 2);
    }

    @Override
    public void onLoadMore() {
        owner.handler.postDelayed(new UnfinishedLoadMoreStopTask(this),800);
        // Load-more continues after the rows already loaded, e.g. 15 rows gives offset 15.
        owner.unfinishedOffset = owner.unfinishedAdapter.getCount();
        ApiManager.getInstance().loadItemsByType(new UnfinishedLoadMoreCallback(this),4, owner.unfinishedOffset, 2);
    }
}

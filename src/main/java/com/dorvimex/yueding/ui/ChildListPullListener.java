/*
 * Pull-list listener that loads audio pages for the child view's user. A refresh restarts from
 * offset 0. A load-more continues from the adapter's current item count. Both ask for 10 items,
 * sorted by the view's sortType.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class ChildListPullListener implements PullListView.OnRefreshListener {

	final UserHomeChildView childView;

	ChildListPullListener(final UserHomeChildView child) {
		childView = child;
	}
	
    @Override
	public void onRefresh() {
        // Schedules the child view's refreshList for 800 ms later, whether or not the network
        // reply has arrived by then.
        childView.handler.postDelayed(new StopRefreshRunnable(this), 800);
        childView.offset = 0L;
        ApiManager.getInstance().loadAudio(new HoldMatchRefreshCallback(this), childView.offset, 10,childView.sortType,childView.starInfo.getUserId());
    }
    
    @Override
	public void onLoadMore() {
        childView.handler.postDelayed(new StopLoadMoreRunnable(this), 800);
        // With 20 rows already shown, the next request starts at offset 20; the int count widens
        // to the long offset.
        childView.offset = childView.followAdapter.getCount();
        ApiManager.getInstance().loadAudio(new HoldMatchLoadMoreCallback(this), childView.offset, 10,childView.sortType,childView.starInfo.getUserId());
    }
}

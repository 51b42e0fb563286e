/*
 * Pull-list listener that loads media pages for the child view's user. A refresh restarts from
 * offset 0. A load-more continues from fanAdapter's item count. Both ask for 10 items, sorted by
 * the view's sortType.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class JoinMatchPullListener implements PullListView.OnRefreshListener {

	final UserHomeChildView childView;

	JoinMatchPullListener(UserHomeChildView child) {
		childView = child;
	}
	
    @Override
	public void onRefresh() {
        // Schedules the child view's refreshList for 800 ms later, whether or not the network
        // reply has arrived by then.
        childView.handler.postDelayed(new StopJoinRefreshRunnable(this), 800);
        childView.offset = 0L;
        ApiManager.getInstance().loadMedia(new JoinMatchRefreshCallback(this), childView.offset, 10,childView.sortType,childView.starInfo.getUserId());
    }
    
    @Override
	public void onLoadMore() {
    	childView.handler.postDelayed(new StopJoinLoadMoreRunnable(this), 800);
        // With 30 rows already shown, the next request starts at offset 30; the int count widens
        // to the long offset.
        childView.offset = childView.fanAdapter.getCount();
        ApiManager.getInstance().loadMedia(new JoinMatchLoadMoreCallback(this), childView.offset, 10, childView.sortType, childView.starInfo.getUserId());
    }
}

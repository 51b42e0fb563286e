/*
 * Pull-list gestures for PullListLayout. Each gesture posts a task that ends the indicators 800 ms
 * later. With a network it also starts a refresh or next-page request, so the indicators stop on
 * that timer rather than when the response arrives.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class PullListLayoutRefreshListener implements PullListView.OnRefreshListener {
	final PullListLayout layout;
	
	PullListLayoutRefreshListener(PullListLayout layout) {
		this.layout = layout;
	}
	
	@Override
    public void onRefresh() {
        // 刷新最新
		if (!NetworkUtils.isNetworkAvailable(layout.context)) {
			layout.handler.postDelayed(new NoNetworkRefreshTask(this), 800);
		}else {
			layout.handler.postDelayed(new RefreshDoneTask(this), 800);
			layout.refreshPage();
		}
        
    }

    @Override
    public void onLoadMore() {
    	if (!NetworkUtils.isNetworkAvailable(layout.context)) {
			layout.handler.postDelayed(new NoNetworkLoadMoreTask(this), 800);
		}else {
			layout.handler.postDelayed(new LoadMoreDoneTask2(this), 800);
		    layout.loadNextPage();
		}
    }
}

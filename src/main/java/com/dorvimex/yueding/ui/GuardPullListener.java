/*
 * Routes pull gestures on the guard list: each refresh or load-more posts an 800 ms task that
 * closes the indicator, then starts the matching page request on the container, independent of
 * that timer.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.view.pulllistview.PullListView;

class GuardPullListener implements PullListView.OnRefreshListener {
	final PullListContainerView2 owner;

	GuardPullListener(PullListContainerView2 pullListContainerView2) {
		this.owner = pullListContainerView2;
	}

	@Override
	public void onRefresh() {
		owner.handler.postDelayed(new GuardRefreshTask(this), 800L);
		owner.loadRefreshPage();
	}

	@Override
	public void onLoadMore() {
		owner.handler.postDelayed(new GuardLoadMoreTask(this), 800L);
		owner.loadMorePage();
	}
}

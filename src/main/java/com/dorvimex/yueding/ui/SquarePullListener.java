/*
 * Drives pull-to-refresh and load-more for the square list. It sends 10-item requests through
 * ApiManager and ends the indicator with a runnable posted 800 ms later, whatever the request's
 * outcome.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 上拉加载更多和下拉刷新监听
 */
class SquarePullListener implements PullListView.OnRefreshListener {
	final SquareCompetitionView view;

	SquarePullListener(SquareCompetitionView view) {
		this.view = view;
	}

	@Override
	public void onRefresh() {
		// Without a network no request is sent; only the indicator is ended after the delay.
		if (!NetworkUtils.isNetworkAvailable(view.context)) {
			// 无网络更新错误

			view.handler.postDelayed(new PullRefreshNoNetRunnable(this), 800);
			return;
		}
		// 更新延时
		view.handler.postDelayed(new PullRefreshDelayRunnable(this), 800);
		if (view.noDataView != null) {
			view.listView.removeHeaderView(view.noDataView);
		}
		// Refresh restarts from offset 0, and PullRefreshCallback then replaces the list.
		view.pageNumber = 0;
		ApiManager.getInstance().loadFollowing(new PullRefreshCallback(this), view.pageNumber, 10);
	}

	@Override
	public void onLoadMore() {
		if (!NetworkUtils.isNetworkAvailable(view.context)) {
			// 无网络更新错误
			view.handler.postDelayed(new LoadMoreNoNetRunnable(this), 800);
			return;
		}

		view.handler.postDelayed(new LoadMoreDelayRunnable(this), 800);
		if (view.adapter == null)
			return;
		if (view.noDataView != null) {
			view.listView.removeHeaderView(view.noDataView);
		}
		// Load-more uses the current item count as the next start, so 20 loaded items request
		// items from 20 onward.
		view.pageNumber = view.adapter.getCount();
		ApiManager.getInstance().loadFollowing(new LoadMoreCallback(this), view.pageNumber, 10);
	}
}

/*
 * Pull-to-refresh listener of the future-star list. Each gesture sends a 10-item request through
 * ApiManager and posts a runnable 800 ms later to end the refresh state. Refresh always asks from
 * offset 0. Load more first advances pageIndex by 10 and requests from the new value, and its
 * callback rolls that back on failure.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class FutureStarPullListener implements PullListView.OnRefreshListener
{
	final FutureStarListView view;
	
	FutureStarPullListener(FutureStarListView futurestarlistview)
	{
		view = futurestarlistview;
	}

	@Override
	public void onLoadMore()
	{
		view.handler.postDelayed(new FutureStarLoadMoreDoneRunnable(this), 800L);
		FutureStarListView futurestarlistview = view;
		futurestarlistview.pageIndex = futurestarlistview.pageIndex + 10;
		ApiManager.getInstance().loadNotify(new FutureStarLoadMoreCallback(this),
				view.pageIndex, 10);
	}

	@Override
	public void onRefresh()
	{
		view.handler.postDelayed(new FutureStarRefreshDoneRunnable(this), 800L);
		ApiManager.getInstance().loadNotify(new FutureStarFirstLoadCallback(this), 0L,
				10);
	}
}

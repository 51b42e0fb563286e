/*
 * Ends a load-more cycle on the refresh listener's view. When the view's loading flag is false the
 * list is marked as having no more data, and refreshing then stops.
 */
package com.dorvimex.yueding.ui;

class LoadMoreDoneRunnable implements Runnable
{
	final PullListContainerRefreshListener owner;

	LoadMoreDoneRunnable(PullListContainerRefreshListener pullListContainerRefreshListener)
	{
		owner = pullListContainerRefreshListener;
	}

	@Override
	public void run()
	{
		if (!owner.view.loading)
		{
			owner.view.listView.setNoMoreData();
		}
		owner.view.stopRefresh();
	}
}

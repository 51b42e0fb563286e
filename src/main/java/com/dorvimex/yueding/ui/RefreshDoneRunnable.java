/*
 * Stops the refresh state of the refresh listener's view with no other check, unlike
 * LoadMoreDoneRunnable, which may also mark no more data.
 */
package com.dorvimex.yueding.ui;

class RefreshDoneRunnable implements Runnable
{
	final PullListContainerRefreshListener owner;

	RefreshDoneRunnable(PullListContainerRefreshListener pullListContainerRefreshListener)
	{
		owner = pullListContainerRefreshListener;
	}

	@Override
	public void run()
	{
		owner.view.stopRefresh();
	}
}

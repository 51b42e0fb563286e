/*
 * Delayed task posted by onLoadMore; it also calls the activity's stopRefresh through its
 * listener.
 */
package com.dorvimex.yueding.ui.activity;

class StopRefreshingTask implements Runnable
{

	final PullRefreshListener parent;

	StopRefreshingTask(final PullRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.activity.stopRefresh();
	}
}

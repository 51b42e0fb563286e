/*
 * Delayed task posted by onRefresh that calls the activity's stopRefresh through its listener.
 */
package com.dorvimex.yueding.ui.activity;

class StopLoadingTask implements Runnable
{

	final PullRefreshListener parent;

	StopLoadingTask(final PullRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.activity.stopRefresh();
	}
}

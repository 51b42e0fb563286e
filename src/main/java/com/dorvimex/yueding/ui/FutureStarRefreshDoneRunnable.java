/*
 * Runs 800 ms after a refresh starts. If the latest refresh reply left isLoading false, it marks
 * the list as having no more data, then ends the refresh state.
 */
package com.dorvimex.yueding.ui;

class FutureStarRefreshDoneRunnable implements Runnable
{
	final FutureStarPullListener owner;

	FutureStarRefreshDoneRunnable(FutureStarPullListener futurestarpulllistener)
	{
		owner = futurestarpulllistener;
	}

	@Override
	public void run()
	{
		if (!owner.view.isLoading)
		{
			owner.view.listView.setNoMoreData();
		}
		owner.view.finishRefresh();
	}
}

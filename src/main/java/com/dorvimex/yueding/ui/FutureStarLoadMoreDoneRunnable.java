/*
 * Posted 800 ms after a load-more starts; it ends the list's refresh state through finishRefresh,
 * whether or not the request has answered.
 */
package com.dorvimex.yueding.ui;

class FutureStarLoadMoreDoneRunnable implements Runnable
{
	final FutureStarPullListener owner;

	FutureStarLoadMoreDoneRunnable(FutureStarPullListener futurestarpulllistener)
	{
		owner = futurestarpulllistener;
	}

	@Override
	public void run()
	{
		owner.view.finishRefresh();
	}
}

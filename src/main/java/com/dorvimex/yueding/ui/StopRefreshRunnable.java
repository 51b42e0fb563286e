/*
 * When run, calls the child view's refreshList; ChildListPullListener.onRefresh posts it with an
 * 800 ms delay.
 */
package com.dorvimex.yueding.ui;

class StopRefreshRunnable implements Runnable {

	final ChildListPullListener listener;

	StopRefreshRunnable(ChildListPullListener mChildListPullListener) {
		listener = mChildListPullListener;
	}

	@Override
	public void run() {
		listener.childView.refreshList();
	}
    
}

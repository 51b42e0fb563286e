/*
 * When run, calls the child view's refreshList; ChildListPullListener.onLoadMore posts it with an
 * 800 ms delay.
 */
package com.dorvimex.yueding.ui;

class StopLoadMoreRunnable implements Runnable {

	final ChildListPullListener listener;

	StopLoadMoreRunnable(ChildListPullListener mChildListPullListener) {
		listener = mChildListPullListener;
	}

	@Override
	public void run() {
		listener.childView.refreshList();
	}
	
}

/*
 * When run, calls the child view's refreshList; JoinMatchPullListener.onLoadMore posts it with an
 * 800 ms delay.
 */
package com.dorvimex.yueding.ui;

class StopJoinLoadMoreRunnable implements Runnable {

	final JoinMatchPullListener listener;

	StopJoinLoadMoreRunnable(JoinMatchPullListener mJoinMatchPullListener) {
		listener = mJoinMatchPullListener;
	}

	@Override
	public void run() {
		listener.childView.refreshList();
	}
	
}

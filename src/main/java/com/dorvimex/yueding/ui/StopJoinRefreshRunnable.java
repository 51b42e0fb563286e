/*
 * When run, calls the child view's refreshList; JoinMatchPullListener.onRefresh posts it with an
 * 800 ms delay.
 */
package com.dorvimex.yueding.ui;

class StopJoinRefreshRunnable implements Runnable {

	final JoinMatchPullListener listener;

	StopJoinRefreshRunnable(JoinMatchPullListener mJoinMatchPullListener) {
		listener = mJoinMatchPullListener;
	}

	@Override
	public void run() {
		listener.childView.refreshList();
	}
    
}

package com.dorvimex.yueding.ui;

/**
 * Ends the pull-to-refresh animation when no network was available.
 */
class PullRefreshNoNetRunnable implements Runnable {
	final SquarePullListener pullListener;

	PullRefreshNoNetRunnable(SquarePullListener pullListener) {
		this.pullListener = pullListener;
	}

	@Override
	public void run() {
		pullListener.view.onLoadComplete();
	}
}

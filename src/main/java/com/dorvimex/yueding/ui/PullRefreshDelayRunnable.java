package com.dorvimex.yueding.ui;

/**
 * Ends the pull-to-refresh animation 800 ms after the request is sent.
 */
class PullRefreshDelayRunnable implements Runnable {
	final SquarePullListener pullListener;

	PullRefreshDelayRunnable(SquarePullListener pullListener) {
		this.pullListener = pullListener;
	}

	@Override
	public void run() {
		pullListener.view.onLoadComplete();
	}
}

/*
 * Ends the load-more indicator by calling onLoadComplete when posted after the 800 ms delay.
 */
package com.dorvimex.yueding.ui;

class LoadMoreDelayRunnable implements Runnable {
	final SquarePullListener pullListener;

	LoadMoreDelayRunnable(SquarePullListener pullListener) {
		this.pullListener = pullListener;
	}

	@Override
	public void run() {
		pullListener.view.onLoadComplete();
	}
}

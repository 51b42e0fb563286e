/*
 * Posted when load-more finds no network; it only ends the loading indicator through
 * onLoadComplete.
 */
package com.dorvimex.yueding.ui;

class LoadMoreNoNetRunnable implements Runnable {
	final SquarePullListener pullListener;

	LoadMoreNoNetRunnable(SquarePullListener pullListener) {
		this.pullListener = pullListener;
	}

	@Override
	public void run() {
		pullListener.view.onLoadComplete();
	}

}

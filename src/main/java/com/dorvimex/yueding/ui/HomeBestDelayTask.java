/*
 * Runnable posted 800 ms after a load-more pull; it calls the home view's refresh.
 */
package com.dorvimex.yueding.ui;

class HomeBestDelayTask implements Runnable {
	final HomeBestPullListener owner;

	HomeBestDelayTask(HomeBestPullListener homeBestPullListener) {
		this.owner = homeBestPullListener;
	}

	@Override
	public void run() {
		owner.owner.refresh();
	}
}

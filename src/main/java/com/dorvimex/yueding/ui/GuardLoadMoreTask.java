/*
 * Runnable posted 800 ms after a load-more pull; it ends the container's loading state by calling
 * finishLoad.
 */
package com.dorvimex.yueding.ui;

class GuardLoadMoreTask implements Runnable {
	final GuardPullListener owner;

	GuardLoadMoreTask(GuardPullListener guardPullListener) {
		this.owner = guardPullListener;
	}

	@Override
	public void run() {
		owner.owner.finishLoad();
	}
}

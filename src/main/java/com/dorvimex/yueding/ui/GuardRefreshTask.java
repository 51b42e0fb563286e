/*
 * Runs 800 ms after a refresh pull: if the last first load set loaded to false, the list is marked
 * as having no more data, and finishLoad follows.
 */
package com.dorvimex.yueding.ui;

class GuardRefreshTask implements Runnable {
	final GuardPullListener owner;

	GuardRefreshTask(GuardPullListener guardPullListener) {
		this.owner = guardPullListener;
	}

	@Override
	public void run() {
		if (!owner.owner.loaded) {
			owner.owner.pullListView.setNoMoreData();
		}
		owner.owner.finishLoad();
	}
}

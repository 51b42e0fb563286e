/*
 * Runs 800 ms after a refresh pull: it marks no more data when hasMore is false, then calls
 * refresh.
 */
package com.dorvimex.yueding.ui;

class HomeBestRefreshTask implements Runnable {
	final HomeBestPullListener owner;

	HomeBestRefreshTask(HomeBestPullListener homeBestPullListener) {
		this.owner = homeBestPullListener;
	}

	@Override
	public void run() {
		if (!owner.owner.hasMore) {
			owner.owner.listView.setNoMoreData();
		}
		owner.owner.refresh();
	}
}

/*
 * Posted after a refresh; marks the list as exhausted when hasMore is false, then stops both
 * loading indicators.
 */
package com.dorvimex.yueding.ui;

class RefreshDoneTask2 implements Runnable {
	final VideoRefreshListener owner;
	
	RefreshDoneTask2(VideoRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (!owner.owner.hasMore) {
			owner.owner.listView.setNoMoreData();
		}

		owner.owner.finishLoading();

	}
}

/*
 * Runnable posted 800 ms after a refresh request. It marks the list as having no more data when
 * hasMore is false, then stops both indicators.
 */
package com.dorvimex.yueding.ui;

class RefreshDoneTask implements Runnable {
	final PullListLayoutRefreshListener parent;
	
	RefreshDoneTask(PullListLayoutRefreshListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
	    if (!parent.layout.hasMore) {
            parent.layout.listView.setNoMoreData();
        }
	    parent.layout.finishLoading();
	}
}

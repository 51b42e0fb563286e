/*
 * Posted after a load-more request; it stops both the refresh and the load-more indicators through
 * finishLoading.
 */
package com.dorvimex.yueding.ui;

class LoadMoreDoneTask3 implements Runnable {
	final VideoRefreshListener owner;
	
	LoadMoreDoneTask3(VideoRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.finishLoading();
	}
}

/*
 * Runnable posted after a load-more gesture; it stops the list's refresh and load-more indicators
 * through finishLoading.
 */
package com.dorvimex.yueding.ui;

class LoadMoreDoneTask2 implements Runnable {
	final PullListLayoutRefreshListener parent;
	
	LoadMoreDoneTask2(PullListLayoutRefreshListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.layout.finishLoading();
	}
}

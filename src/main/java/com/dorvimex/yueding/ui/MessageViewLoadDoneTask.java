/*
 * Runnable posted by PullListener.onLoadMore; it ends the MessageView's refresh state through
 * finishRefresh.
 */
package com.dorvimex.yueding.ui;

class MessageViewLoadDoneTask implements Runnable {
	final PullListener parent;
	
	MessageViewLoadDoneTask(PullListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.view.finishRefresh();
	}
}

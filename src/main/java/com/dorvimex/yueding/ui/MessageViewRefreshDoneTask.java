/*
 * Runnable posted after a MessageView pull-to-refresh. It marks the list as having no more data
 * when hasMore is false, then ends the refresh.
 */
package com.dorvimex.yueding.ui;

class MessageViewRefreshDoneTask implements Runnable {
	final PullListener parent;
	
	MessageViewRefreshDoneTask(PullListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		if (!parent.view.hasMore) {
			parent.view.listView.setNoMoreData();
		}
		parent.view.finishRefresh();
	}
}

/*
 * When run, only ends the pending refresh on the listener's view and shows nothing else.
 */
package com.dorvimex.yueding.ui;

class CampaignRefreshTask implements Runnable {
	final WinningWorksPullListener listener;
	@Override
	public void run() {
        listener.view.finishRefresh();
	}

	CampaignRefreshTask(WinningWorksPullListener winningworkspulllistener) {
	    super();
	    listener = winningworkspulllistener;
	}
}

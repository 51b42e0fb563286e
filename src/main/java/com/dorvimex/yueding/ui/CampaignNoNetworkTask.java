/*
 * When run, ends the pending refresh on the listener's view and then shows the no-network string
 * as a toast through that view's context.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class CampaignNoNetworkTask implements Runnable {
	final WinningWorksPullListener listener;
	@Override
	public void run() {
        listener.view.finishRefresh();
        AppUtils.showToast(listener.view.context, listener.view.context.getString(R.string.campaign_view_no_network), 0);
	}

	CampaignNoNetworkTask(WinningWorksPullListener winningworkspulllistener) {
	    super();
	    listener = winningworkspulllistener;
	}
}

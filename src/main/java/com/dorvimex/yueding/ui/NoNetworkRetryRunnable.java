/*
 * Stops the refresh state on the refresh listener's view, then shows a toast built from the
 * campaign_view_no_network string.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class NoNetworkRetryRunnable implements Runnable
{
	final PullListContainerRefreshListener owner;

	NoNetworkRetryRunnable(PullListContainerRefreshListener pullListContainerRefreshListener)
	{
		owner = pullListContainerRefreshListener;
	}

	@Override
	public void run()
	{
		owner.view.stopRefresh();
		AppUtils.showToast(owner.view.context, owner.view.context
				.getString(R.string.campaign_view_no_network), 0);
	}
}

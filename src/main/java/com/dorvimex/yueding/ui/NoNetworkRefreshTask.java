/*
 * Runnable posted 800 ms after a pull-to-refresh with no network; like NoNetworkLoadMoreTask, it
 * stops both indicators and shows the same toast.
 */
package com.dorvimex.yueding.ui;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class NoNetworkRefreshTask implements Runnable {
	final PullListLayoutRefreshListener parent;
	
	NoNetworkRefreshTask(PullListLayoutRefreshListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
	    parent.layout.finishLoading();
	    AppUtils.showToast(parent.layout.context, parent.layout.context.getString(R.string.campaign_view_no_network), Toast.LENGTH_SHORT);
	}
}

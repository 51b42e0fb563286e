/*
 * Runnable posted 800 ms after a load-more attempt with no network; it stops the list's loading
 * indicators, then shows a short no-network toast.
 */
package com.dorvimex.yueding.ui;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class NoNetworkLoadMoreTask implements Runnable {
	final PullListLayoutRefreshListener parent;
	
	NoNetworkLoadMoreTask(PullListLayoutRefreshListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
        parent.layout.finishLoading();
        
        AppUtils.showToast(parent.layout.context, parent.layout.context.getString(R.string.campaign_view_no_network), Toast.LENGTH_SHORT);
	}
}

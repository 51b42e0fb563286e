/*
 * Posted by BestBookRefreshListener.onRefresh 800 ms after a refresh attempted with no network. It
 * ends the refresh on the BestBookView, then shows the no-network toast.
 */
package com.dorvimex.yueding.ui;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class NoNetworkRunnable implements Runnable {
    final BestBookRefreshListener parent;

    NoNetworkRunnable(BestBookRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.view.completeRefresh();
        AppUtils.showToast(this.parent.view.context,
                this.parent.view.context
                        .getString(R.string.campaign_view_no_network), Toast.LENGTH_SHORT);
    }
}

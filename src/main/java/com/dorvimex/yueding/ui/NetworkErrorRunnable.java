/*
 * Runnable that ends the refresh indicator on the view held by the outer refresh listener, then
 * shows a short toast saying there is no network.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class NetworkErrorRunnable implements Runnable {
    final BestBookRefreshListener outer;

    NetworkErrorRunnable(BestBookRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.view.completeRefresh();
        AppUtils.showToast(outer.view.context, outer.view.context.getString(R.string.campaign_view_no_network), 0);
    }
}

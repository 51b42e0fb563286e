/*
 * Runnable posted 800 ms after a load more is attempted without network. It ends the container's
 * loading state and shows the no-network toast.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class LoadMoreNoNetworkTask implements Runnable {

    final RefreshListener listener;

    LoadMoreNoNetworkTask(RefreshListener listener) {
        this.listener = listener;
    }

    public void run() {

        listener.fragment.finishLoading();
        AppUtils.showToast(listener.fragment.context, listener.fragment.context
                .getString(R.string.campaign_view_no_network), 0);
    }

}

/*
 * Runs 800 ms after a refresh; when hasMore, as last set by applyVideoData, is false, it marks no
 * more data, then stops both indicators.
 */
package com.dorvimex.yueding.ui.adapter;

class StopRefreshRunnable implements Runnable {
    final HomeListRefreshListener owner;

    StopRefreshRunnable(HomeListRefreshListener hlr) {
        owner = hlr;
    }

    @Override
    public void run() {
        if (!owner.host.hasMore) {
            owner.host.listView.setNoMoreData();
        }
        owner.host.finishRefresh();
    }
}

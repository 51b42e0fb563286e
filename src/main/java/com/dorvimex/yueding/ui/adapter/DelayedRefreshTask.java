/*
 * Runs 800 ms after a pull refresh made while online: when hasMore is false it marks the list as
 * having no more data, then it stops the refresh indicators.
 */
package com.dorvimex.yueding.ui.adapter;

class DelayedRefreshTask implements Runnable {
    final PullRefreshListener listener;

    DelayedRefreshTask(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void run() {
        if (!listener.owner.hasMore) {
            listener.owner.listView.setNoMoreData();
        }
        listener.owner.finishRefresh();
    }
}

/*
 * Posted 800 ms after a load-more gesture made while offline; it stops the indicators and shows
 * the offline toast.
 */
package com.dorvimex.yueding.ui.adapter;

class RefreshFinishTask implements Runnable {
    final PullRefreshListener listener;

    RefreshFinishTask(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void run() {
        listener.owner.finishRefresh();
    }
}

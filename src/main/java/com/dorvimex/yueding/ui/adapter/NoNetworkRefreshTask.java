/*
 * Posted 800 ms after a pull refresh made while offline; it stops the indicators and shows the
 * offline toast.
 */
package com.dorvimex.yueding.ui.adapter;

class NoNetworkRefreshTask implements Runnable {
    final PullRefreshListener listener;

    NoNetworkRefreshTask(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void run() {
        listener.owner.finishRefresh();
    }
}

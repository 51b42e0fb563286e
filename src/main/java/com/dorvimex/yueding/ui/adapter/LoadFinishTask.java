/*
 * Posted 800 ms after a load-more request made while online, to stop the list's pull and load-more
 * indicators.
 */
package com.dorvimex.yueding.ui.adapter;

class LoadFinishTask implements Runnable {
    final PullRefreshListener listener;

    LoadFinishTask(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void run() {
        listener.owner.finishRefresh();
    }
}

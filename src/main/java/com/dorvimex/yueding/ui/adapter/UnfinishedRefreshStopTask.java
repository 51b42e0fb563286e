/*
 * Runs 800 ms after an unfinished-list refresh starts and stops both spinners on both of the
 * pager's lists.
 */
package com.dorvimex.yueding.ui.adapter;

class UnfinishedRefreshStopTask implements Runnable{
    final UnfinishedListListener listener ;
    UnfinishedRefreshStopTask(UnfinishedListListener listener) {
        this.listener = listener ;
    }
    @Override
    public void run() {
        listener.owner.stopRefreshing();
    }
}

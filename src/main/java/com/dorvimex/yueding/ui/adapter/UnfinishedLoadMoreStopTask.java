/*
 * Runs 800 ms after an unfinished-list load-more and stops both spinners on both of the pager's
 * lists.
 */
package com.dorvimex.yueding.ui.adapter;

class UnfinishedLoadMoreStopTask implements Runnable{
    final UnfinishedListListener listener ;
    UnfinishedLoadMoreStopTask(UnfinishedListListener listener) {
        this.listener = listener ;
    }
    @Override
    public void run() {
        listener.owner.stopRefreshing();
    }
}

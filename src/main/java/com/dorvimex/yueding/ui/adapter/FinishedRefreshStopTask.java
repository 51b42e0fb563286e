/*
 * Runs 800 ms after a finished-list refresh starts and stops both spinners on both of the pager's
 * lists.
 */
package com.dorvimex.yueding.ui.adapter;

class FinishedRefreshStopTask implements Runnable{
    final FinishedListListener listener ;
    FinishedRefreshStopTask(FinishedListListener listener) {
        this.listener = listener ;
    }
    @Override
    public void run() {
        listener.owner.stopRefreshing();
    }
}

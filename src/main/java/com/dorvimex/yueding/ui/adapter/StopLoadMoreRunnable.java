/*
 * Runs 800 ms after a load-more; finishRefresh stops both the refresh and load-more indicators.
 */
package com.dorvimex.yueding.ui.adapter;

class StopLoadMoreRunnable implements Runnable {

    final HomeListRefreshListener owner;

    StopLoadMoreRunnable(HomeListRefreshListener ha) {
        owner = ha;
    }

    @Override
    public void run() {
        owner.host.finishRefresh();
    }
}

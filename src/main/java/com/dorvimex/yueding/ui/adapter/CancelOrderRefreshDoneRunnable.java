/*
 * Posted with an 800 ms delay by CancelOrderPullListener.onRefresh; it only calls refreshLists on
 * the pager adapter.
 */
package com.dorvimex.yueding.ui.adapter;

class CancelOrderRefreshDoneRunnable implements Runnable {
    final CancelOrderPullListener outer;

    CancelOrderRefreshDoneRunnable(CancelOrderPullListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.refreshLists();
    }
}

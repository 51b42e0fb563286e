/*
 * Posted 800 ms after OrderPullListener.onRefresh; it calls refreshLists on the pager adapter.
 */
package com.dorvimex.yueding.ui.adapter;

class OrderRefreshDoneRunnable implements Runnable {
    final OrderPullListener outer;

    OrderRefreshDoneRunnable(OrderPullListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.refreshLists();
    }
}

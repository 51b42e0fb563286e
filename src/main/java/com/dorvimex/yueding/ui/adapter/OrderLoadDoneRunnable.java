/*
 * Posted 800 ms after OrderPullListener.onLoadMore; it calls refreshLists on the pager adapter.
 */
package com.dorvimex.yueding.ui.adapter;

class OrderLoadDoneRunnable implements Runnable {
    final OrderPullListener outer;

    OrderLoadDoneRunnable(OrderPullListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.refreshLists();
    }
}

/*
 * Posted with an 800 ms delay by CancelOrderPullListener.onLoadMore; it only calls refreshLists on
 * the pager adapter.
 */
package com.dorvimex.yueding.ui.adapter;

class CancelOrderLoadDoneRunnable implements Runnable {
    final CancelOrderPullListener outer;

    CancelOrderLoadDoneRunnable(CancelOrderPullListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.refreshLists();
    }
}

/*
 * Runnable that only ends the refresh indicator on the view held by the outer refresh listener.
 */
package com.dorvimex.yueding.ui;

class RefreshRunnable2 implements java.lang.Runnable {
    final BestBookRefreshListener outer;

    RefreshRunnable2(BestBookRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.view.completeRefresh();
    }
}

/*
 * Delayed task, posted after a pull-to-refresh, that ends the discover list view's loading state.
 */
package com.dorvimex.yueding.ui;

class DiscoverUserListRefreshTask implements Runnable {
    final DiscoverUserListRefreshListener parent;

    DiscoverUserListRefreshTask(DiscoverUserListRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.view.finishLoading();
    }
}

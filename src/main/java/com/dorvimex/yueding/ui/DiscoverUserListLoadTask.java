/*
 * Delayed task, posted after a load-more, that ends the discover list view's loading state.
 */
package com.dorvimex.yueding.ui;

class DiscoverUserListLoadTask implements Runnable {
    final DiscoverUserListRefreshListener parent;

    DiscoverUserListLoadTask(DiscoverUserListRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.view.finishLoading();
    }
}

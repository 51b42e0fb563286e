/*
 * Posted by CollectionPagingListener 800 ms after a refresh; its only action is to call
 * activity.refreshList.
 */
package com.dorvimex.yueding.ui.activity;

class PullRefreshDoneRunnable implements Runnable {

    final CollectionPagingListener listener;

    PullRefreshDoneRunnable(CollectionPagingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshList();
    }
}

/*
 * Posted by CollectionPagingListener 800 ms after a load-more; its only action is to call
 * activity.refreshList.
 */
package com.dorvimex.yueding.ui.activity;

class PullLoadDoneRunnable implements Runnable {

    final CollectionPagingListener listener;

    PullLoadDoneRunnable(CollectionPagingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshList();
    }
}

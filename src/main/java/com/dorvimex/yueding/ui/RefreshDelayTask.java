/*
 * Runs 800 ms after a refresh starts. If loading is false, the list is first marked as having no
 * more data, then loading ends.
 */
package com.dorvimex.yueding.ui;

class RefreshDelayTask implements Runnable {

    final RefreshListener listener;

    RefreshDelayTask(RefreshListener listener) {
        this.listener = listener;
    }

    public void run() {

        if (!listener.fragment.loading) {
            listener.fragment.listView.setNoMoreData();
        }

        listener.fragment.finishLoading();
    }

}

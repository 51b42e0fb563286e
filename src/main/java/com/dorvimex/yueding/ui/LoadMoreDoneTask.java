/*
 * Runnable posted 800 ms after a load more starts; it ends the container's loading state.
 */
package com.dorvimex.yueding.ui;

class LoadMoreDoneTask implements Runnable {

    final RefreshListener listener;

    LoadMoreDoneTask(RefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.fragment.finishLoading();
    }

}

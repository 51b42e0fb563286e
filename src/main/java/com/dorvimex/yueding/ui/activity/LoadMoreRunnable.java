/*
 * Runs 800 ms after a chat pull-to-refresh and tells the chat activity to refresh its message
 * list.
 */
package com.dorvimex.yueding.ui.activity;

class LoadMoreRunnable implements Runnable {
    final ChatLoadMoreListener listener;

    LoadMoreRunnable(ChatLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshMsgList();
    }
}

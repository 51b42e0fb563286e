/*
 * Scrolls the chat list down by selecting the position equal to the adapter count, for example 15
 * when there are 15 messages. It does nothing until both the list view and the adapter exist.
 */
package com.dorvimex.yueding.ui.activity;

class ScrollToBottomRunnable implements Runnable {
    final ChatActivity activity;

    ScrollToBottomRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.msgListView != null && activity.chatAdapter != null) {
            int count = activity.chatAdapter.getCount();
            if (count >= 0) {
                activity.msgListView.setSelection(count);
            }
        }
    }
}

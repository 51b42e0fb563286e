/*
 * Runs on the chat handler 800 ms after a pull-down and ends the pull indicator through
 * finishPullLoading.
 */
package com.dorvimex.yueding.ui.activity;

class GroupChatRefreshTask implements Runnable {
    
    /**
     * listener
     */
    final GroupChatPullListener listener;
    
    /**
     * @param listener
     */
    GroupChatRefreshTask(final GroupChatPullListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.activity.finishPullLoading();
    }
}

/*
 * Scrolls the chat record list to its end by selecting the position equal to the adapter's item
 * count.
 */
package com.dorvimex.yueding.ui.activity;

class GroupChatScrollTask implements Runnable {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatScrollTask(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.recordListView.setSelection(activity.chatAdapter.getCount());
    }
}

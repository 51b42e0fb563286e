/*
 * Runs 800 ms after a load-more pull and asks the dynamic star screen to refresh its list.
 */
package com.dorvimex.yueding.ui.activity;

class DynamicStarLoadMoreDone implements Runnable {
    
    /**
     * listener
     */
    final DynamicStarPullListener listener;
    
    /**
     * @param listener
     */
    DynamicStarLoadMoreDone(final DynamicStarPullListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.activity.refreshList();
    }
}

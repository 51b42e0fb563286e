/*
 * Runs 800 ms after a pull-down and asks the dynamic star screen to refresh its list, without
 * checking the request.
 */
package com.dorvimex.yueding.ui.activity;

class DynamicStarRefreshDone implements Runnable {
    
    /**
     * listener
     */
    final DynamicStarPullListener listener;
    
    /**
     * @param listener
     */
    DynamicStarRefreshDone(final DynamicStarPullListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.activity.refreshList();
    }
}

/*
 * Stops the online list's refresh indicator; OnlineRefreshListener posts it to run 800 ms after a
 * pull.
 */
package com.dorvimex.yueding.ui.adapter;

class OnlineRefreshCompleteRunnable implements Runnable {
    
    final OnlineRefreshListener parent;
    
    OnlineRefreshCompleteRunnable(OnlineRefreshListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.parent.onlineList.stopRefresh();
    }
}

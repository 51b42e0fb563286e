/*
 * Stops the offline list's refresh indicator; OfflineRefreshListener posts it to run 800 ms after
 * a pull.
 */
package com.dorvimex.yueding.ui.adapter;

class OfflineRefreshCompleteRunnable implements Runnable {
    
    final OfflineRefreshListener parent;
    
    OfflineRefreshCompleteRunnable(OfflineRefreshListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.parent.offlineList.stopRefresh();
    }
}

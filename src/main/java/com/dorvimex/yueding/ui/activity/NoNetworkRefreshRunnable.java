/*
 * Posted by CollectionRefreshListener 800 ms after a refresh without network; it calls
 * activity.refreshList and then shows a short toast asking the user to check the network.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

class NoNetworkRefreshRunnable implements Runnable {

    final CollectionRefreshListener listener;

    NoNetworkRefreshRunnable(CollectionRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshList();
        Toast.makeText(listener.activity, "当前没有联网，请检查您的网络", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Does the same work as MusicNoNetworkRetryRunnable but is posted when a load-more pull finds no
 * network: it refreshes the list and shows the network toast.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.dorvimex.yueding.utils.AppUtils;

class MusicNoNetworkRunnable implements Runnable {
    final MusicPullListener listener;

    MusicNoNetworkRunnable(MusicPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshList();
        AppUtils.showToast(listener.activity, "当前没有联网，请检查您的网络",
                Toast.LENGTH_SHORT);
    }
}

/*
 * Posted when a pull-to-refresh finds no network. It refreshes the music list display and then
 * shows a network warning toast.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.dorvimex.yueding.utils.AppUtils;

class MusicNoNetworkRetryRunnable implements Runnable {
    final MusicPullListener listener;

    MusicNoNetworkRetryRunnable(MusicPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshList();
        AppUtils.showToast(listener.activity, "当前没有联网，请检查您的网络",
                Toast.LENGTH_SHORT);
    }
}

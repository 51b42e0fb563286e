/*
 * Broadcast receiver for connectivity changes on the live screen. It refreshes the activity's
 * connectivity manager and active network info, and shows a toast when no network is available.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorvimex.yueding.utils.AppUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
    final VideoLivingActivity activity;

    NetworkChangeReceiver(VideoLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only CONNECTIVITY_ACTION broadcasts are handled; any other action is ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            activity.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();
            // A null active network, or one that reports itself unavailable, counts as offline.
            // For an available network the type checks lead to no action.
            if (activity.networkInfo != null && activity.networkInfo.isAvailable()) {
                activity.networkInfo.getTypeName();
                if (activity.networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                        || activity.networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET
                        || activity.networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                }
            } else {
                AppUtils.showToast(activity, "网络异常", 0);
            }
        }
    }
}

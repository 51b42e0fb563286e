/*
 * Stores the device location in the main model as a "latitude,longitude" string and releases the
 * locator on both success and timeout.
 */
package com.dorvimex.yueding.main;

import android.location.Location;

import com.dorvimex.yueding.location.LocationFinder;

/**
 * 主页面定位事件回调
 */
class MainLocationListener implements LocationFinder.LocationCallback {
    final MainActivity activity;
    final LocationFinder locator;

    MainLocationListener(MainActivity activity, LocationFinder locator) {
        this.activity = activity;
        this.locator = locator;
    }

    @Override
    public void onLocationFound(Location l) {
        // For example, latitude 31.2 and longitude 121.4 are stored as "31.2,121.4".
        MainApp.getInstance().getMainModel().setLocation(l.getLatitude() + "," + l.getLongitude());
        locator.release();
    }

    @Override
    public void onTimeout() {
        // On timeout the last known fix is used if there is one; otherwise the stored location is
        // left unchanged.
        Location l = locator.getLastKnownLocation();
        if (l != null) {
            MainApp.getInstance().getMainModel().setLocation(l.getLatitude() + "," + l.getLongitude());
        }
        locator.release();
    }
}

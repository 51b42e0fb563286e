/*
 * Finds the device location by trying the network provider first and switching to GPS when the
 * network is unavailable or a tick limit passes. requestLocation registers one shared listener and
 * starts a repeating TimeoutTask. The task posts each tick to TimeoutHandler, which compares
 * tickCount with maxTicks and, by fallbackMode, either tries GPS or reports onTimeout. Updates
 * stay registered until stopUpdates or release is called.
 */
package com.dorvimex.yueding.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.dorvimex.yueding.utils.NetworkUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取当前位置，网络定位超时或不可用时改用GPS
 */
public class LocationFinder {
	
	private static final int STATE_NETWORK = 1;
	private static final int STATE_GPS = 2;
	private static final long LOCATION_TIMEOUT_MS = 30000;
	private static final int MSG_TIMEOUT_TICK = 1;
	
	private String providerName = LocationManager.NETWORK_PROVIDER;
	private Context context;
	private LocationManager locationManager;
	private LocationUpdateListener locationListener;
	LocationCallback callback;
	
	int tickCount = 0;
	int maxTicks = 2;
	int fallbackMode = 0;
	Handler handler = null;
	Timer timer = null;
	private TimerTask timeoutTask = null;
	
	public LocationFinder(Context context) {
		this.context = context;
		this.locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
		timer = new Timer(true);
		timeoutTask = new TimeoutTask(this);
		// The default Handler constructor binds to the Looper of the constructing thread, so that
		// thread must have one, and ticks are handled there.
		handler = new TimeoutHandler(this);
	}

	public void requestLocation(LocationCallback callback) {
		this.callback = callback;
		providerName = LocationManager.NETWORK_PROVIDER;
		if (NetworkUtils.isNetworkAvailable(this.context) && isProviderEnabled(providerName)) {
			fallbackMode = STATE_NETWORK;
			maxTicks = 2;
			this.locationManager.requestLocationUpdates(providerName, 2000L, 0.0F, getLocationListener());
		} else
			tryGpsProvider();
		// With delay 0 and the 30000 ms period, network mode (2 ticks) switches to GPS at about 30
		// s, and GPS then times out after 4 more ticks, at about 150 s. Starting on GPS directly
		// times out at about 90 s.
		if (this.timer != null)
			this.timer.schedule(timeoutTask, 0L, LOCATION_TIMEOUT_MS);
	}

	final void tryGpsProvider() {
		providerName = LocationManager.GPS_PROVIDER;
		if (!isProviderEnabled(providerName)) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			// With GPS disabled as well, no provider is left, so the timer stops and the caller is
			// told at once.
			callback.onTimeout();
		} else { 
			maxTicks = 4;
			fallbackMode = STATE_GPS;
			this.locationManager.requestLocationUpdates(providerName, 2000L, 0.0F, getLocationListener());
		}
	}

	private LocationUpdateListener getLocationListener() {		
		if (locationListener == null) 
			locationListener = new LocationUpdateListener();
		return locationListener;
	}

    private final class LocationUpdateListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
        	// Stops the timeout ticks on the first fix but leaves updates registered, so later
        	// fixes still reach the callback.
        	if(timer != null){
        		timer.cancel();
        	}   	
            if (location != null && callback != null)
                callback.onLocationFound(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

	public void stopUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(getLocationListener());
		}
	}
	
	/**
	 * Returns false for a null name, a missing manager, or a SecurityException or
	 * IllegalArgumentException.
	 */
	public boolean isProviderEnabled(String name) {
		boolean isEnabled = false;
		try{
			if(this.locationManager != null && name != null)
				isEnabled = this.locationManager.isProviderEnabled(name);
		}catch(SecurityException e){
			
		}catch(IllegalArgumentException ex){
			
		}
		return isEnabled;
	}

	public Location getLastKnownLocation() {
		Location location = null;
		try{
			if(this.locationManager != null && providerName != null)
				location = locationManager.getLastKnownLocation(providerName);
		}catch(SecurityException e){
			
		}catch(IllegalArgumentException ex){
			
		}
        return location;
    }
	
	/**
	 * After release, TimeoutTask finds the handler null and sends nothing.
	 */
	public void release(){
		stopUpdates();
		if(this.locationManager != null)
			this.locationManager = null;
		if(this.locationListener != null)
			this.locationListener = null;
		if(this.callback != null)
			this.callback = null;
		if(this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		if(this.timeoutTask != null)
			this.timeoutTask = null;
		if(this.handler != null)
			this.handler = null;
	}
	
	/**
	 * 定位结果的回调
	 */
	public static interface LocationCallback {
		
		void onLocationFound(Location location);

		void onTimeout();
	}
}

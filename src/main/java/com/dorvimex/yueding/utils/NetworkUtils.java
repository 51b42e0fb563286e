/*
 * Answers connectivity and device questions through static calls: connectivity and the network
 * type name are delegated to AppUtils, the version name is looked up for the app's own package,
 * and the manufacturer and model checks read android.os.Build directly.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;
import android.os.Build;

/**
 * Network and device checks; the network ones go through AppUtils.
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return AppUtils.isNetworkConnected(context);
	}

	/**
	 * The type name of the active network ("WIFI", "MOBILE"), or "" when there is none.
	 */
	public static String getNetworkType(Context context) {
		return AppUtils.getNetworkTypeName(context);
	}

	public static String getVersionName(Context context) {
		return AppUtils.getVersionName(context, context.getPackageName());
	}

	public static boolean isMeizu() {
		return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("meizu");
	}

	/**
	 * True when the device model is one of models (case ignored).
	 */
	public static boolean matchesDeviceModel(String[] models) {
		for (String model : models) {
			// Each entry is trimmed before the case-insensitive compare, so an entry padded with
			// spaces still matches the reported model.
			if (model.trim().equalsIgnoreCase(Build.MODEL)) {
				return true;
			}
		}
		return false;
	}
}

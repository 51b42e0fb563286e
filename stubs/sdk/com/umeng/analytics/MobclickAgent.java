package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's agent: sessions, events and errors are recorded nowhere, since the
 * analytics service is not rebuilt. Only the calls the app makes.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
	}

	public static void reportError(Context context, String error) {
	}

	/**
	 * Fetches nothing, while Umeng's SDK downloads the app's online parameters here.
	 */
	public static void updateOnlineConfig(Context context) {
	}
}

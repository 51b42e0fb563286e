package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng update SDK's agent. The update service is not rebuilt, so every check finds no update:
 * a forced check reports status 1 to the listener, the silent check at start shows nothing.
 */
public class UmengUpdateAgent {

	private static UmengUpdateListener listener;

	public static void setUpdateCheckConfig(boolean check) {
	}

	public static void setChannel(String channel) {
	}

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void update(Context context) {
	}

	public static void forceUpdate(Context context) {
		final UmengUpdateListener l = listener;
		if (l != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					l.onUpdateReturned(1, null);
				}
			});
		}
	}

	/**
	 * Shows nothing, while Umeng's SDK opens its update dialog for the given response.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}

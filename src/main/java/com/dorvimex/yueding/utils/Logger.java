/*
 * Forwards messages at verbose, debug, info, warn and error level to android.util.Log under the
 * caller's tag; debug and d both log at debug level, and d also passes a throwable so its stack
 * trace is logged.
 */
package com.dorvimex.yueding.utils;

import android.util.Log;

/**
 * Log facade over android.util.Log. A null message is logged as "null".
 */
public class Logger {

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg, Throwable tr) {
		Log.d(tag, String.valueOf(msg), tr);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}

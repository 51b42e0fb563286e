/*
 * Keeps the application context rather than ctx itself, so that the static field holds no
 * activity.
 */
package com.dorvimex.yueding.bean;

import android.content.Context;

/**
 * Keeps the application context that ApiManager hands over at start.
 */
public class ContextHolder {

	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}
}

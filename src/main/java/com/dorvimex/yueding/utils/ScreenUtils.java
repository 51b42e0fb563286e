/*
 * Holds display figures in static fields that every caller shares. The static initializer fills
 * them from the system resources so they can be used before init runs, and init overwrites them
 * from a context's resources. dpToPx and spToPx convert with the cached densities, while the
 * getScreen methods read a context's current metrics.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/sp to pixel conversion. The static sizes start from the system display and
 * init (MainApp.onCreate) sets them from the app's display. Videos are square, so videoHeight is
 * the screen width.
 */
public class ScreenUtils {

	public static float density;

	public static float scaledDensity;

	public static int screenWidth;

	public static int screenHeight;

	public static int videoHeight;

	static {
		apply(Resources.getSystem().getDisplayMetrics());
	}

	public static void init(Context context) {
		apply(context.getResources().getDisplayMetrics());
	}

	private static void apply(DisplayMetrics dm) {
		density = dm.density;
		scaledDensity = dm.scaledDensity;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		videoHeight = screenWidth;
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel for non-negative values: 10 dp
		// at density 2.75 gives 27.5 + 0.5 = 28 px.
		return (int) (dp * density + 0.5f);
	}

	public static int spToPx(float sp) {
		// Uses scaledDensity, which includes the user's font scale, so text sizes follow the
		// system font setting.
		return (int) (sp * scaledDensity + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int[] getScreenSize(Context context) {
		return new int[] { getScreenWidth(context), getScreenHeight(context) };
	}
}

/*
 * Thin static wrappers. The DanmuManager that createDanmu returns is passed back by the caller to
 * start, addDanmu and release; only release accepts null.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.model.danmu.DanmuManager;
import com.dorvimex.yueding.model2.StyleConfig;

/**
 * Static entry points over model/danmu/DanmuManager.
 */
public class DanmuUtils {

	public static DanmuManager createDanmu(Context context, RelativeLayout container, StyleConfig style, int areaHeight) {
		DanmuManager manager = new DanmuManager();
		// setup runs before the manager is returned, so callers never get an unconfigured one.
		manager.setup(context, container, style, areaHeight);
		return manager;
	}

	public static void start(DanmuManager manager) {
		manager.start();
	}

	public static void addDanmu(DanmuManager manager, String msg) {
		manager.addDanmu(msg);
	}

	/**
	 * A null manager (no window shown) is ignored.
	 */
	public static void release(DanmuManager manager) {
		if (manager != null) {
			manager.release();
		}
	}
}

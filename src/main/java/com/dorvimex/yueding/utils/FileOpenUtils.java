/*
 * Sends one ACTION_MEDIA_SCANNER_SCAN_FILE broadcast carrying a file Uri for the path. Nothing is
 * returned or waited for, so the scan finishes at some later time.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media store that a file was added, changed or is about to be removed.
 */
public class FileOpenUtils {

	/**
	 * requestCode only names the caller in the log.
	 */
	public static void notifyFileChanged(Context context, String path, int requestCode) {
		Logger.debug("FileOpenUtils", "media scan " + requestCode + ": " + path);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
		context.sendBroadcast(intent);
	}
}

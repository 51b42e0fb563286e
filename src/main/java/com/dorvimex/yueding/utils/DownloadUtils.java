/*
 * Streams the HTTP body through FileUtils.copy into the target file, creating its folders first.
 * The connection and both streams are closed in finally on every path.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking download of a url into a file; call it off the main thread.
 */
public class DownloadUtils {

	private static final String TAG = "DownloadUtils";

	/**
	 * Returns whether the whole file was written; a failed download leaves no file behind.
	 */
	public static boolean download(Context context, String url, String path) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			FileUtils.copy(in, out);
			return true;
		} catch (IOException e) {
			Logger.e(TAG, "download " + url + " failed: " + e.getMessage());
			// The output is closed before the delete so the partial file is no longer open, and is
			// set to null so finally does not close it a second time.
			AppUtils.closeStream(out);
			out = null;
			file.delete();
			return false;
		} finally {
			AppUtils.closeStream(in);
			AppUtils.closeStream(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

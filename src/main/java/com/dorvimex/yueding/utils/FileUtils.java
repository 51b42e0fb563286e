/*
 * File helpers by path that catch IOException themselves. Readers return null and writers and
 * copies return false, with the message sent to Logger. Streams are closed through
 * AppUtils.closeStream in finally. copy is the shared loop behind readFile, copyFile and
 * DownloadUtils. Folder size and deletion walk the tree recursively.
 */
package com.dorvimex.yueding.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dorvimex.yueding.callback.Callbacks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: read, write, copy, delete and measure files and folders by path.
 */
public class FileUtils {

	private static final String TAG = "FileUtils";

	/**
	 * Copies the rest of in to out; closes neither.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		// Uses an 8 KB buffer; only the -1 that read returns at end of stream ends the loop.
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}

	/**
	 * The whole file as UTF-8 text, or null when it cannot be read.
	 */
	public static String readFile(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			// Bytes that are not valid UTF-8 become replacement characters instead of causing a
			// failure.
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			Logger.e(TAG, e.getMessage());
			return null;
		} finally {
			AppUtils.closeStream(in);
		}
	}

	/**
	 * Writes data to path, creating the parent folders; returns whether it was written.
	 */
	public static boolean writeToFile(byte[] data, String path) {
		if (data == null) {
			return false;
		}
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// An existing file is overwritten from its start, not appended to.
			out.write(data);
			return true;
		} catch (IOException e) {
			Logger.e(TAG, e.getMessage());
			return false;
		} finally {
			AppUtils.closeStream(out);
		}
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 does not affect the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static boolean copyFile(String from, String to) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(from);
			File file = new File(to);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			out = new FileOutputStream(file);
			copy(in, out);
			return true;
		} catch (IOException e) {
			Logger.e(TAG, e.getMessage());
			return false;
		} finally {
			AppUtils.closeStream(in);
			AppUtils.closeStream(out);
		}
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean deleteFile(String path) {
		// File.delete fails on a folder that is not empty; deleteDirectory handles those.
		return path != null && new File(path).delete();
	}

	/**
	 * Deletes the folder's contents and the folder itself.
	 */
	public static void deleteDirectory(File dir) {
		// Children are removed depth first, because a folder can be deleted only once it is empty.
		// listFiles returns null for a plain file or an unreadable folder, so then only dir.delete
		// runs, which also removes a plain file.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					deleteDirectory(f);
				} else {
					f.delete();
				}
			}
		}
		dir.delete();
	}

	public static void deleteDirectory(String path) {
		deleteDirectory(new File(path));
	}

	public static long getFileSize(String path) {
		// length() is 0 for a missing file.
		return new File(path).length();
	}

	public static long getFolderSize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Adds up file lengths recursively; the folder entries themselves add nothing.
				size += f.isDirectory() ? getFolderSize(f) : f.length();
			}
		}
		return size;
	}

	/**
	 * The part of path after its last '/'.
	 */
	public static String extractName(String path) {
		if (path == null) {
			return null;
		}
		// With no '/', lastIndexOf gives -1, so the whole path is returned.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * Reads the file name in folder dir and hands (read, text) to the listener.
	 */
	public static void readWithCallback(Activity activity, String name, String dir, Callbacks.OnErrorResultListener listener) {
		// Runs on the caller's thread. A missing or unreadable file gives (false, null).
		String text = readFile(new File(dir, name).getPath());
		listener.onErrorResult(text != null, text);
	}
}

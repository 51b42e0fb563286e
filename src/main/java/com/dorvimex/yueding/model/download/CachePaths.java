/*
 * Runs each download on a ThreadHelper worker and reports back through a Handler on the main
 * looper. The tasks map is the shared state: download adds an id, and cancel or the final event
 * removes it. fetch stops when its id disappears, and post drops any event whose id is gone. So
 * after cancel, no progress, done or failed event reaches the listener.
 */
package com.dorvimex.yueding.model.download;

import android.os.Handler;
import android.os.Looper;

import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads files in the background and keeps them in a folder under the name getFileName(url).
 * Each download has a string id; its listener hears, on the main thread, EVENT_PROGRESS (percent),
 * EVENT_DONE (arg = the local path), EVENT_CANCELLED after cancel, and EVENT_FAILED. The unfinished
 * file is written beside the final one with ".tmp" appended.
 */
public class CachePaths {

	/**
	 * Progress events carry the percent in progress; only EVENT_DONE sets arg.
	 */
	public static final int EVENT_PROGRESS = 1;
	public static final int EVENT_DONE = 2;
	public static final int EVENT_CANCELLED = 3;
	public static final int EVENT_FAILED = 4;

	public static final int TYPE_VIDEO = 1;

	public static final int FLAG_CACHE = 1;

	public static final String VIDEO_CACHE_DIR = com.dorvimex.yueding.model.cache.CachePaths.videoCacheDir;

	/** Video files keep the url's own name, suffix included. */
	public static final String VIDEO_FILE_SUFFIX = "";

	private static final String TAG = "CachePaths";

	private static final CachePaths instance = new CachePaths();

	public interface DownloadListener {
		void onDownloadEvent(int event, int progress, Object userdata, Object arg);
	}

	/**
	 * Every listener call goes through this handler, so listeners run on the main thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Downloads still running, by id; cancel removes the id. */
	private final Map<String, DownloadListener> tasks = new ConcurrentHashMap<String, DownloadListener>();

	/**
	 * Guarded by this; ids count up from 1 for the life of the process.
	 */
	private int nextId = 0;

	public static CachePaths getInstance() {
		return instance;
	}

	/**
	 * The last path segment of url without its query: "http://h/v/abc.mp4?x=1" gives "abc.mp4".
	 */
	public String getFileName(String url) {
		// Used as the cache file name. When the url ends in '/' the name is empty, and the hex
		// hash of the whole url is used instead.
		String path = url;
		int q = path.indexOf('?');
		if (q >= 0) {
			path = path.substring(0, q);
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		return name.length() > 0 ? name : Integer.toHexString(url.hashCode());
	}

	/**
	 * The local path of url's file in dir when it has been downloaded, else null. The name carries
	 * suffix when it lacks it.
	 */
	public String getCachedFile(String url, String dir, String suffix) {
		File file = new File(dir, localName(url, suffix));
		return file.exists() ? file.getPath() : null;
	}

	/**
	 * dirOf maps every type to VIDEO_CACHE_DIR and the suffix is empty, so this finds the file
	 * that startDownload writes for the same url.
	 */
	public String getCachedPath(String url, int type, int flag) {
		return getCachedFile(url, dirOf(type), VIDEO_FILE_SUFFIX);
	}

	/**
	 * Starts downloading url into dir and returns the download's id. tmp is the caller's folder
	 * for unfinished files when it is one (it ends with '/'), else a suffix for the name.
	 */
	public String download(String url, DownloadListener listener, String dir, String tmp) {
		final String id;
		synchronized (this) {
			// Incrementing under the lock gives each call a distinct id even when several threads
			// call at once.
			id = String.valueOf(++nextId);
		}
		String name = tmp.endsWith("/") ? getFileName(url) : localName(url, tmp);
		final File target = new File(dir, name);
		// With a folder as tmp the partial file goes there; otherwise it sits in dir, as in
		// dir/abc.mp4.tmp.
		final File part = new File(tmp.endsWith("/") ? tmp : dir, name + ".tmp");
		final String fileUrl = url;
		// Registered before the worker starts, so fetch sees the id and an immediate cancel is
		// honoured.
		tasks.put(id, listener);
		ThreadHelper.execute(new Runnable() {
			@Override
			public void run() {
				fetch(id, fileUrl, target, part);
			}
		});
		return id;
	}

	public String startDownload(String url, DownloadListener listener, int type, int flag) {
		return download(url, listener, dirOf(type), VIDEO_FILE_SUFFIX);
	}

	/**
	 * Stops the download; its listener hears EVENT_CANCELLED.
	 */
	public void cancel(String id) {
		// Removing the id stops fetch at its next read and silences pending posts; an unknown or
		// finished id does nothing.
		final DownloadListener listener = tasks.remove(id);
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onDownloadEvent(EVENT_CANCELLED, 0, null, null);
				}
			});
		}
	}

	/**
	 * True while the download is still running (it goes on in the background while its view is
	 * paused).
	 */
	public boolean resume(String id) {
		return tasks.containsKey(id);
	}

	/** A video whose download failed may be streamed from its url instead. */
	public boolean canPlayDirect() {
		return true;
	}

	private static String dirOf(int type) {
		return VIDEO_CACHE_DIR;
	}

	/**
	 * An empty suffix leaves the name as it is, since every string ends with "".
	 */
	private String localName(String url, String suffix) {
		String name = getFileName(url);
		return name.endsWith(suffix) ? name : name + suffix;
	}

	private void fetch(String id, String url, File target, File part) {
		// Both folders are created first so the output stream and the rename can succeed.
		part.getParentFile().mkdirs();
		target.getParentFile().mkdirs();
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		boolean ok = false;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// -1 when the server gives no length, and then every percent is 0.
			long total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(part);
			byte[] buf = new byte[16384];
			long received = 0;
			int lastPercent = -1;
			int n;
			while ((n = in.read(buf)) != -1) {
				// On cancel, returning skips the rename and the final posts, and finally deletes
				// the partial file.
				if (!tasks.containsKey(id)) {
					return;
				}
				out.write(buf, 0, n);
				received += n;
				// For example, 50000 of 200000 bytes gives 25; 100 is held back until the rename
				// has succeeded.
				int percent = total > 0 ? (int) (received * 100 / total) : 0;
				if (percent != lastPercent && percent < 100) {
					lastPercent = percent;
					post(id, EVENT_PROGRESS, percent, null, false);
				}
			}
			out.close();
			out = null;
			// A failed rename counts as a failure, and the partial file is deleted.
			ok = part.renameTo(target);
		} catch (IOException e) {
			Logger.e(TAG, "download " + url + " failed: " + e.getMessage());
		} finally {
			AppUtils.closeStream(in);
			AppUtils.closeStream(out);
			if (conn != null) {
				conn.disconnect();
			}
			if (!ok) {
				part.delete();
			}
		}
		if (ok) {
			post(id, EVENT_PROGRESS, 100, null, false);
			post(id, EVENT_DONE, 100, target.getPath(), true);
		} else {
			post(id, EVENT_FAILED, 0, null, true);
		}
	}

	/**
	 * Delivers an event on the main thread unless the download was cancelled meanwhile; a last
	 * event ends the download.
	 */
	private void post(final String id, final int event, final int progress, final Object arg, final boolean last) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A last event removes the id, so resume reports false once the download has
				// ended.
				DownloadListener listener = last ? tasks.remove(id) : tasks.get(id);
				if (listener != null) {
					listener.onDownloadEvent(event, progress, null, arg);
				}
			}
		});
	}
}

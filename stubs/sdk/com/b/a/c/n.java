package com.b.a.c;

import android.os.Handler;
import android.os.Looper;

import com.dorvimex.yueding.main.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the Qiniu upload SDK's upload manager (name as the app constructs it). The upload cloud is
 * replaced by the replacement server's upload route: {@link #put} sends the file's bytes to
 * {@code POST <serverUrl>/upload?name=<file name>&key=<key>} on a background thread and tells the callback, on the
 * main thread, the progress and then the URL the server gives the file (reply {@code {"key":…,"url":…}}) or the
 * error.
 */
public class n {

	/** How an upload goes; called on the main thread. */
	public interface Callback {
		void onProgress(int percent);

		void onComplete(String key, String url);

		void onError(int code, String message);
	}

	/** The recorder keeps the progress of resumable uploads; the stand-in upload is not resumable. */
	public n(com.b.a.c.a.a recorder) {
	}

	/** Uploads the file under the key (null lets the server choose one). */
	public void put(final File file, final String key, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					upload(file, key, callback);
				} catch (IOException | JSONException e) {
					error(callback, -1, String.valueOf(e));
				}
			}
		}, "upload").start();
	}

	private void upload(File file, String key, final Callback callback) throws IOException, JSONException {
		String url = ServerConfig.serverUrl + "/upload?name=" + URLEncoder.encode(file.getName(), "UTF-8")
				+ (key == null ? "" : "&key=" + URLEncoder.encode(key, "UTF-8"));
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		long length = file.length();
		conn.setFixedLengthStreamingMode(length);
		InputStream in = new FileInputStream(file);
		try {
			OutputStream out = conn.getOutputStream();
			byte[] buf = new byte[64 * 1024];
			long sent = 0;
			int count;
			while ((count = in.read(buf)) > 0) {
				out.write(buf, 0, count);
				sent += count;
				final int percent = (int) (sent * 100 / length);
				post(new Runnable() {
					@Override
					public void run() {
						callback.onProgress(percent);
					}
				});
			}
			out.close();
		} finally {
			in.close();
		}
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			error(callback, status, conn.getResponseMessage());
			return;
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream reply = conn.getInputStream();
		byte[] buf = new byte[4096];
		int count;
		while ((count = reply.read(buf)) > 0) {
			body.write(buf, 0, count);
		}
		reply.close();
		final JSONObject result = new JSONObject(body.toString("UTF-8"));
		post(new Runnable() {
			@Override
			public void run() {
				callback.onComplete(result.optString("key"), result.optString("url"));
			}
		});
	}

	private static void error(final Callback callback, final int code, final String message) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.onError(code, message);
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}

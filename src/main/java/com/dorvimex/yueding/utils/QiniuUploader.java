/*
 * Passes files to a manager's put and filters its callbacks through a cancel check before they
 * reach the caller's UploadCallback. Both public upload methods lead into upload, which clears the
 * cancelled flag and records the current cancel generation. Each callback then checks the flag and
 * the recorded generation, so progress is dropped and a completion or error becomes onCancel once
 * setCancelled(true) has been called. getInstance creates the shared instance lazily under the
 * class lock.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;

import com.dorvimex.yueding.login.LoginSession;

import java.io.File;

/**
 * Uploads pictures and videos through the upload SDK and tells the caller the public URL of the
 * stored file. One instance per process.
 */
public class QiniuUploader {

	public interface UploadCallback {
		void onSuccess(String url);

		void onError(int code, String msg);

		void onProgress(int percent);

		void onCancel();
	}

	private static QiniuUploader instance;

	private LoginSession userInfo;

	/** Set by the user; an upload that ends afterwards reports onCancel instead of its result. */
	private volatile boolean cancelled;

	/** Advanced on each cancel so uploads started earlier stay cancelled after a new one begins. */
	private volatile int cancelGeneration;

	public static synchronized QiniuUploader getInstance(Context context) {
		if (instance == null) {
			instance = new QiniuUploader();
		}
		return instance;
	}

	/** The signed-in user; may be null before login. */
	public void setUserInfo(LoginSession userInfo) {
		this.userInfo = userInfo;
	}

	public void setCancelled(boolean cancelled) {
		// Example: upload A records generation 0, a cancel raises it to 1, then upload B resets
		// cancelled to false and records 1; A's later completion sees 1 != 0 and reports onCancel,
		// while B reports normally.
		if (cancelled) {
			cancelGeneration++;
		}
		this.cancelled = cancelled;
	}

	public void uploadImage(Context context, File file, UploadCallback callback) {
		upload(new com.b.a.c.n(null), file, null, callback);
	}

	/** key names the stored file; the manager keeps the upload's progress records. */
	public void uploadVideo(Context context, File file, String key, UploadCallback callback, com.b.a.c.n manager) {
		upload(manager, file, key, callback);
	}

	private void upload(com.b.a.c.n manager, File file, String key, final UploadCallback callback) {
		cancelled = false;
		// Captured once per upload so the three callbacks below compare against the generation in
		// force when this upload began.
		final int generation = cancelGeneration;
		manager.put(file, key, new com.b.a.c.n.Callback() {
			@Override
			public void onProgress(int percent) {
				if (!cancelled && cancelGeneration == generation) {
					callback.onProgress(percent);
				}
			}

			@Override
			public void onComplete(String key, String url) {
				if (cancelled || cancelGeneration != generation) {
					callback.onCancel();
				} else {
					callback.onSuccess(url);
				}
			}

			@Override
			public void onError(int code, String message) {
				if (cancelled || cancelGeneration != generation) {
					callback.onCancel();
				} else {
					callback.onError(code, message);
				}
			}
		});
	}
}

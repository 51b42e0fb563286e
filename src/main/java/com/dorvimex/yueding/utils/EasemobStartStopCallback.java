/*
 * Bridges the chat SDK's EMCallBack to a Callbacks.OnStartStopListener given at construction. The
 * listener may be null; errors are logged either way, and progress reports are dropped.
 */
package com.dorvimex.yueding.utils;

import com.dorvimex.yueding.callback.Callbacks;
import com.easemob.EMCallBack;

/**
 * Hands the chat sign-in outcome to the listener: success calls onStop, failure calls onStart
 * (as ui/AppStateObserver reads them).
 */
class EasemobStartStopCallback implements EMCallBack {

	private final Callbacks.OnStartStopListener listener;

	EasemobStartStopCallback(Callbacks.OnStartStopListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess() {
		if (listener != null) {
			listener.onStop();
		}
	}

	@Override
	public void onError(int code, String message) {
		Logger.e("AppUtils", "easemob login error " + code + " " + message);
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}

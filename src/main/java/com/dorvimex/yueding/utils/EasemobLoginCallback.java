/*
 * Given to the chat sign-in. Success and error are logged under the AppUtils tag, and progress
 * reports are ignored.
 */
package com.dorvimex.yueding.utils;

import com.easemob.EMCallBack;

/**
 * Logs the outcome of the chat sign-in made with a user's id.
 */
class EasemobLoginCallback implements EMCallBack {

	@Override
	public void onSuccess() {
		Logger.i("AppUtils", "easemob login success");
	}

	@Override
	public void onError(int code, String message) {
		Logger.e("AppUtils", "easemob login error " + code + " " + message);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}

/*
 * Logs like EasemobLoginCallback but with by-name messages, which keeps the two sign-in routes
 * apart in the log; progress is ignored.
 */
package com.dorvimex.yueding.utils;

import com.easemob.EMCallBack;

/**
 * Logs the outcome of the chat sign-in made with a user name and password.
 */
class EasemobLoginNameCallback implements EMCallBack {

	@Override
	public void onSuccess() {
		Logger.i("AppUtils", "easemob login by name success");
	}

	@Override
	public void onError(int code, String message) {
		Logger.e("AppUtils", "easemob login by name error " + code + " " + message);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}

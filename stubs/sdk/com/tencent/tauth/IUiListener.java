package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's listener: the outcome of a sign-in or a profile request (on completion, a
 * JSONObject).
 */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}

package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's manager. The push service is not rebuilt: starting it connects nowhere, so
 * no client id and no push arrive, and a receipt for a push is taken and dropped.
 */
public class PushManager {

	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
	}

	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		// This always returns true here, although no receipt is sent.
		return true;
	}
}

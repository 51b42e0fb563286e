package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for the Easemob chat SDK's entry point: set-up calls and the signed-in state of {@link EMChatManager}.
 */
public class EMChat {

	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	/** Starts the SDK with nothing in memory: nobody signed in, no listeners, no conversations. */
	public void init(Context context) {
		EMChatManager.instance = new EMChatManager();
	}

	/**
	 * This is empty here; the SDK's call turns its debug logging on or off.
	 */
	public void setDebugMode(boolean debug) {
	}

	public void setAppInited() {
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().user != null;
	}
}

package com.easemob.chat;

/**
 * Stand-in for the Easemob call SDK's call state listener.
 */
public interface EMCallStateChangeListener {

	enum CallState {
		IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED, RINGING, ANSWERING, PAUSING
	}

	/**
	 * This stub has only NONE, so no call ever reports an error; the SDK's enum also lists errors
	 * such as rejection, busy and no answer.
	 */
	enum CallError {
		NONE
	}

	void onCallStateChanged(CallState state, CallError error);
}

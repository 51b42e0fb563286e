/*
 * Handler callback for PullListLayout that reads the message code and returns false, so each
 * message goes on to the Handler's own handleMessage.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class PullListLayoutHandlerCallback implements Handler.Callback {
	final PullListLayout view;
	
	PullListLayoutHandlerCallback(PullListLayout view) {
		this.view = view;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		int what = msg.what;
		return false;
	}
}

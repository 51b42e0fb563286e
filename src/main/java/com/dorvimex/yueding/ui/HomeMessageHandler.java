/*
 * Handler callback for the home best view that acts on no message code and returns false, so each
 * message still reaches the Handler's own handleMessage.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler implements Handler.Callback {
	final HomeBestView owner;

	HomeMessageHandler(HomeBestView homeBestView) {
		this.owner = homeBestView;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			default:
				break;
		}
		return false;
	}
}

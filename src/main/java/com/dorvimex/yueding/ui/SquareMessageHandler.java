/*
 * Handler callback that handles no message; returning false lets the Handler's own handleMessage
 * run for every message.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class SquareMessageHandler implements Handler.Callback {
	final SquareCompetitionView view;

	SquareMessageHandler(SquareCompetitionView view) {
		this.view = view;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			default:
				return false;
		}
	}
}

/*
 * Finishes BookActivity when a message with code 100020 arrives; returning false lets the
 * Handler's own handleMessage still see every message.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class BookHandlerCallback implements Handler.Callback {

	final BookActivity activity;

	BookHandlerCallback(BookActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what){
		case 100020:
			activity.finish();
			break;
		}
		return false;
	}

}

/*
 * Finishes AddDescribeVideoActivity when a message with code 100016 arrives; it returns false for
 * every message, so the Handler's own handleMessage still runs.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class AddDescribeVideoHandlerCallback implements Handler.Callback {

	final AddDescribeVideoActivity activity;

	AddDescribeVideoHandlerCallback(AddDescribeVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what){
		case 100016:
			activity.finish();
			break;
		}
		return false;
	}
	
	

}

/*
 * Handler callback for VideoListView that handles no message types. It returns false, so the
 * Handler's own handleMessage still runs.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class VideoListHandlerCallback implements Handler.Callback {
	final VideoListView owner;
	
	VideoListHandlerCallback(VideoListView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		
		default:
			break;
		}
		return false;
	}
}

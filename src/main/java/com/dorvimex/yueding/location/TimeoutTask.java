/*
 * Posts a what-1 message to the finder's handler on each tick, so counting runs on the handler's
 * thread. It sends nothing once release clears the handler.
 */
package com.dorvimex.yueding.location;

import android.os.Message;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
	final LocationFinder outer;
	
	TimeoutTask(LocationFinder outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		if(outer.handler != null)
			outer.handler.sendMessage(msg);
	}
};

/*
 * Counts timer ticks on the finder's handler thread. On reaching maxTicks it resets the count and
 * either moves from network to GPS or, in GPS mode, stops the timer and reports onTimeout.
 */
package com.dorvimex.yueding.location;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
	final LocationFinder outer;
	
	TimeoutHandler(LocationFinder outer) {
		this.outer = outer;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			outer.tickCount++;
			if (outer.tickCount == outer.maxTicks) {
				outer.tickCount = 0;
				switch (outer.fallbackMode) {
				case 1:// NetWork
					if (outer.callback == null)
						break;
					outer.tryGpsProvider();
					break;
				case 2:// Gps
					if (outer.timer == null || outer.callback == null)
						break;
					outer.timer.cancel();
					outer.callback.onTimeout();
					break;
				}
			}
		}
	};
};

/*
 * Turns broadcast messages into list reloads for the order pager: codes 100003, 100007 and 100012
 * each call reloadOrders, and every other code is ignored.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

class OrderMessageHandler implements Handler.Callback {
	
	final OrderPagerAdapter2 pagerAdapter;
	
	OrderMessageHandler(OrderPagerAdapter2 pagerAdapter){
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100003:
			pagerAdapter.reloadOrders();
			break;
		case 100007:
			pagerAdapter.reloadOrders();
			break;
		case 100012:
			pagerAdapter.reloadOrders();
			break;
		}
		// Returning false leaves the message unconsumed, so the Handler's own handleMessage still
		// runs after this callback.
		return false;
	}
}

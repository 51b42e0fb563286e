/*
 * Handler callback for MyBookTabView. Message 100003 rebuilds the tabs. Message 100007 reads two
 * saved red-dot flags, both defaulting to false, and lights tab 1 for order_finish_red_dot and tab
 * 0 for order_unfinish_red_dot.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.utils.AppUtils;

class MyBookTabHandlerCallback implements Handler.Callback {
	final MyBookTabView view;
	
	MyBookTabHandlerCallback(MyBookTabView view) {
		this.view = view;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
    	switch (msg.what) {
			case 100003:
				view.setupTabs();
				break;
			case 100007:
    			if (view.tabContainer != null) {
    				if (AppUtils.getRedDotState(view.context,"order_finish_red_dot", false)) {
    					view.tabContainer.showRedDot(1, true);
    				}
    				if (AppUtils.getRedDotState(view.context,"order_unfinish_red_dot", false)) {
    					view.tabContainer.showRedDot(0, true);
    				}
    			}
    			
    			break;
		}
    	
    	// Returning false leaves the message unconsumed, so the Handler's own handleMessage also
    	// runs.
    	return false;
    }
}

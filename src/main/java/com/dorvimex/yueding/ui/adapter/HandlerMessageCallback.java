/*
 * Message callback for DiscoverPagerAdapter's handler: it reads the message code but acts on none,
 * and returning false lets the Handler's own handleMessage still run.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

class HandlerMessageCallback implements Handler.Callback {
    final DiscoverPagerAdapter owner;
    
    HandlerMessageCallback(DiscoverPagerAdapter ownerdiscoverPagerAdapter) {
        this.owner = ownerdiscoverPagerAdapter;
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        return false;
    }
}

/*
 * Callback for HomePagerAdapter's handler that matches no message codes; returning false lets
 * Handler run its own handleMessage for every message.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

class HomePagerHandlerCallback implements Handler.Callback {


    final HomePagerAdapter host;

    HomePagerHandlerCallback(HomePagerAdapter adapter) {
        this.host = adapter;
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

/*
 * Replaces the adapter's newMarks map with a fresh OrderMsgManager query when a message with what
 * 100041 arrives. Other messages are ignored, and rows use the new map when they are next bound.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.model.OrderMsgManager;

class OrderMessageCallback implements Handler.Callback {
    final OrderListAdapter owner;

    OrderMessageCallback(OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100041:

                owner.newMarks = OrderMsgManager.queryNewMsgTypes(2);

                break;
            default:
                break;
        }
        return false;
    }
}

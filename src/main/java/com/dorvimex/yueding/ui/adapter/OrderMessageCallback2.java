/*
 * Reloads both order lists of the pager through refreshOrders when its handler receives one of
 * four message codes; any other code is ignored.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

class OrderMessageCallback2 implements Handler.Callback {
    final OrderPagerAdapter owner ;
    OrderMessageCallback2(OrderPagerAdapter adapter) {
        this.owner = adapter ;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) 
        {
            case 100003:
            case 100012:
            {
                owner.refreshOrders();
                break ;
            }
            case 100016:
            case 100025:
            {
                owner.refreshOrders();
                break ;
            }
        }
        // Returning false lets the Handler run its own handleMessage after this callback too.
        return false;
    }
}

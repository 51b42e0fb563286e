/*
 * Receives MessageCenter broadcasts for RightMenuView. It rebuilds the message view for codes
 * 100003, 100004 and 100024 and ignores all other codes.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class RightMenuMessageHandler implements Handler.Callback {
    final RightMenuView menuView;

    RightMenuMessageHandler(RightMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 100003:
                menuView.loadMessageView();
                break;

            case 100004:
                menuView.loadMessageView();
                break;

            case 100024:
                menuView.loadMessageView();
                break;

            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }

}

/*
 * Handler callback that reloads RightMenuChildActivity's list when message 100031 or 100032
 * arrives. Other codes are ignored, and false is returned so the Handler still processes the
 * message.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class RightMenuMessageCallback implements Handler.Callback {

    final RightMenuChildActivity activity;

    RightMenuMessageCallback(RightMenuChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100031:
                activity.refreshList();
                break;
            case 100032:
                activity.refreshList();
                break;
        }
        return false;
    }
}

/*
 * Handler callback for the star screen that claims no message: every what value returns false, so
 * the Handler's own handleMessage still runs.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class DynamicStarHandlerCallback implements Handler.Callback {

    final DynamicStarActivity activity;

    DynamicStarHandlerCallback(DynamicStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                return false;
        }
    }
}

/*
 * Handler callback for the collection screen that claims no message: every what value falls to the
 * default branch and returns false, so the Handler's own handleMessage still runs.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class CollectionHandlerCallback implements Handler.Callback {

    final CollectionActivity activity;

    CollectionHandlerCallback(CollectionActivity activity) {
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

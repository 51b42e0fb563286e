package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler for the type list activity.
 * Leaves the page on message 100020.
 */
class TypeListMessageHandler implements Handler.Callback {

    /** Enclosing activity that owns this handler. */
    final TypeListActivity activity;

    /**
     * @param activity the enclosing activity
     */
    TypeListMessageHandler(TypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Message 100020 leaves the page. Every other code is ignored.
            case 100020:
                activity.exitPage();
                break;
        }
        // Returning false lets the Handler's own handleMessage still run for each message.
        return false;
    }
}

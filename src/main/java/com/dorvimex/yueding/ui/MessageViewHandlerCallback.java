/*
 * Handler callback for the message view that handles no message ids: every message returns false,
 * so the Handler's own handleMessage gets it.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class MessageViewHandlerCallback implements Handler.Callback {
    final MessageView view;

    MessageViewHandlerCallback(MessageView messageView) {
        this.view = messageView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return false;
        }
    }
}

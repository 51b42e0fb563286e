/*
 * Handles messages for the music picker's handler by reading the message code and handling
 * nothing. Returning false lets the Handler fall through to its own handleMessage.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class MusicHandlerCallback implements Handler.Callback {
    final ChoiceMusicActivity activity;

    MusicHandlerCallback(ChoiceMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        return false;
    }
}

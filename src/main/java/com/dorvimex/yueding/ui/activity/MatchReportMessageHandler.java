/*
 * Handler callback for the match report screen that acts on no message codes. It returns false, so
 * each message still reaches the Handler's own handleMessage.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class MatchReportMessageHandler implements Handler.Callback {

    final MatchReportActivity activity;

    MatchReportMessageHandler(MatchReportActivity activity) {
        this.activity = activity;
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

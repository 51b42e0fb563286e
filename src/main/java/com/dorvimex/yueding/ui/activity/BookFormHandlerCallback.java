/*
 * Serves as the booking form's Handler callback but handles no message codes: every message falls
 * to the default branch and returns false, so the Handler's own handleMessage still runs.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class BookFormHandlerCallback implements Handler.Callback {

    final BookFormActivity bookFormActivity;

    BookFormHandlerCallback(
            BookFormActivity activity) {
        bookFormActivity = activity;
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

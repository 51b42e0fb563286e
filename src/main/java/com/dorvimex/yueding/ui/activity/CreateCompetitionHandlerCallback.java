/*
 * Handler callback for the create screen that claims no message: every what value returns false,
 * so the Handler's own handleMessage still runs.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class CreateCompetitionHandlerCallback implements Handler.Callback {

    final CreateCompetitionActivity activity;

    CreateCompetitionHandlerCallback(CreateCompetitionActivity activity) {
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

/*
 * Message callback for the competition creation view, where code 100004 shows the over dialog and
 * any other code is ignored.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class CreateCompetitionHandler implements Handler.Callback {
    final CreateCompetitionView view;

    CreateCompetitionHandler(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 100004:
                view.showOverDialog();
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

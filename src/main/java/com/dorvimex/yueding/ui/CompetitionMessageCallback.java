/*
 * Handler callback for the competition video list's handler. Its switch has no cases and it
 * returns false, so every message is left to the Handler itself.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class CompetitionMessageCallback implements Handler.Callback {

    final CompetitionVideoListView view;

    CompetitionMessageCallback(CompetitionVideoListView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

        }
        return false;
    }

}

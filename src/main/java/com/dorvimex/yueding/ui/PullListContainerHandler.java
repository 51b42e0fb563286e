/*
 * Message callback for the pull list container whose switch has no cases, so returning false
 * leaves each message to the Handler itself.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class PullListContainerHandler implements Handler.Callback {
    final PullListContainerView view;

    PullListContainerHandler(PullListContainerView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
        }
        return false;
    }
}

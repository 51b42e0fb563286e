/*
 * Message callback for the discover user list view whose switch has no cases, so returning false
 * leaves each message to the Handler itself.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class DiscoverUserListHandler implements Handler.Callback {
    final DiscoverUserListView view;

    DiscoverUserListHandler(DiscoverUserListView view) {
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

/*
 * Handler callback for ListContainerView's handler. Its switch has no cases and it returns false,
 * leaving every message to the Handler itself.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback {

    final ListContainerView fragment;

    MessageCallback(ListContainerView fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

        }
        return false;
    }

}

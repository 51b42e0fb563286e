/*
 * Handler callback for NewStarPageActivity whose switch has no cases. Every message is ignored
 * here, and returning false leaves it to the Handler's own handling.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class StarPageMessageCallback implements Handler.Callback {

    final NewStarPageActivity activity;

    StarPageMessageCallback(NewStarPageActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

        }
        return false;
    }
}

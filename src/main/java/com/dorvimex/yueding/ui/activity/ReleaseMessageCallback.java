/*
 * Handler callback for ReleaseVideoActivity. Message 100016 finishes the activity, and 100017
 * shows the title bar's text button with the go_to_draft_box label.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.R;

class ReleaseMessageCallback implements Handler.Callback {

    final ReleaseVideoActivity activity;

    ReleaseMessageCallback(ReleaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100016:
                activity.finish();
                break;
            case 100017:
                activity.titleBar.setTextButtonVisible(true, activity.getString(R.string.go_to_draft_box));
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}

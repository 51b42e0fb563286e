/*
 * Handler callback for ReviseBookActivity. Codes 100005 and 100003 refresh the cached wallet, and
 * 100012 finishes the activity.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.main.MainApp;

class ReviseBookMessageCallback implements Handler.Callback {

    final ReviseBookActivity activity;

    ReviseBookMessageCallback(ReviseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100005:
                // ReviseSubmitResultListener later uses userAccount to work out the new amount and
                // devote. If the main model is null, the previous value is kept.
                if (MainApp.getInstance().getMainModel() != null) {
                    activity.userAccount = MainApp.getInstance().getMainModel().getWallet();
                }
                break;

            case 100003:
                if (MainApp.getInstance().getMainModel() != null) {
                    activity.userAccount = MainApp.getInstance().getMainModel().getWallet();
                }
                break;
            case 100012:
                activity.finish();
                break;
        }
        // Returning false also leaves the message to the Handler's own handleMessage.
        return false;
    }
}

/*
 * Handler callback for MineActivity. Message 100029 runs the activity's back logic, 100011
 * finishes it and other codes are ignored. It returns false, so the Handler's own handleMessage
 * still runs.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class MineMessageHandler implements Handler.Callback {

    final MineActivity activity;

    MineMessageHandler(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100029:
                activity.onBackPressedLogic();
                break;
            case 100011:
                activity.finish();
                break;
            default:
                break;
        }
        return false;
    }

}

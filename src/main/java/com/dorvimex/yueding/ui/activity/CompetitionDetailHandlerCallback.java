/*
 * Handler callback for the competition screen that acts on two message codes: 15 puts a message
 * entity from message.obj into the broadcast view, and 100016 closes the screen. When fromPage is
 * set, 100016 returns RESULT_OK to the opener; otherwise it starts the home screen first. It
 * returns false for every message, so the Handler's own handleMessage runs as well.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.utils.IntentFactory;

class CompetitionDetailHandlerCallback implements Handler.Callback {

    final CompetitionDetailActivity activity;

    CompetitionDetailHandlerCallback(CompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 15:
                if ((message.obj != null) && (activity.broadcastView != null)) {
                    // For code 15, obj must be a PushMessage.MsgEntity or this cast throws
                    // ClassCastException.
                    PushMessage.MsgEntity msg = (PushMessage.MsgEntity) message.obj;
                    activity.broadcastView.setBoardcast(msg);
                }
                break;
            case 100016:
                if (activity.fromPage) {
                    activity.setResult(Activity.RESULT_OK, new Intent());
                } else {
                    activity.startActivity(IntentFactory.buildHomeIntent(activity, 0L));
                }
                activity.finish();
                break;
        }
        return false;
    }
}

/*
 * Handler callback for StarSkillListView that acts on no message code and returns false, so the
 * handler's default handling runs.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class StarSkillMessageHandler implements Handler.Callback {
    final StarSkillListView view;

    StarSkillMessageHandler(StarSkillListView skillListView) {
        this.view = skillListView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            default:
                break;
        }
        return false;
    }
}

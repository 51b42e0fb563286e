/*
 * Broadcasts event 100028 through the message center, with the task's push entity as its object,
 * once the records saved by ShareCardTask report back. The enabled flag is not checked.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.event.MessageCenter;

class ShareCardCallback implements Callbacks.OnEnabledListener {
    final ShareCardTask task;

    ShareCardCallback(ShareCardTask task) {
        this.task = task;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        MessageCenter.getInstance().sendMessage(100028, 0, 0, task.callback);
    }
}

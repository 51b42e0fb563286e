/*
 * Passed to ChatRecordManager.updateShowCardStatus; when called back, it posts message code 0x15e
 * carrying the chat item to the chat adapter's handler and ignores the enabled flag.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Message;

import com.dorvimex.yueding.callback.Callbacks.OnEnabledListener;

class StatusChangeListener implements OnEnabledListener {
    final LeaveResponseListener parent;

    StatusChangeListener(LeaveResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        Message message = new Message();
        message.what = 0x15e;
        message.obj = parent.parent.item;
        parent.parent.owner.handler.sendMessage(message);
    }
}

/*
 * Posts its message to the chat activity's handler under what code 150, whatever the enabled flag
 * says. It matches the update ChatImageSendListener posts but deletes no file.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Message;

import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.callback.Callbacks;

class MessageSentCallback implements Callbacks.OnEnabledListener {
    final ChatActivity activity;
    final MessageInfo message;

    MessageSentCallback(ChatActivity activity, MessageInfo message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        Message msg = new Message();
        msg.what = 150;
        msg.obj = message;
        activity.handler.sendMessage(msg);
    }
}

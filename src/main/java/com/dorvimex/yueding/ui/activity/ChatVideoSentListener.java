/*
 * Fires once a video message's card-status record has been updated. Ignoring the flag, it posts
 * code 150 with the stored message to the chat handler, reaching the activity through the parent
 * server callback.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Message;

import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.callback.Callbacks;

class ChatVideoSentListener implements Callbacks.OnEnabledListener {

    final ChatVideoServerCallback parentCallback;
    final MessageInfo message;

    ChatVideoSentListener(
            ChatVideoServerCallback callback,
            MessageInfo messageinfo) {
        parentCallback = callback;
        message = messageinfo;
    }

    @Override
    public void onEnabledChanged(boolean arg0) {
        Message msg = new Message();
        msg.what = 150;
        msg.obj = message;
        parentCallback.chatActivity.handler.sendMessage(msg);
    }
}

/*
 * Fires once the chat record's media has been updated. Whatever the result flag, it posts code 150
 * with the parent upload listener's message to the chat handler, which refreshes that message in
 * the adapter and scrolls down.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Message;

import com.dorvimex.yueding.callback.Callbacks;

class ChatImageSentListener implements Callbacks.OnEnabledListener {

    final ChatImageUploadListener parentListener;

    ChatImageSentListener(
            ChatImageUploadListener listener) {
        parentListener = listener;
    }

    @Override
    public void onEnabledChanged(boolean result) {
        Message msg = new Message();
        msg.what = 150;
        msg.obj = parentListener.message;
        parentListener.chatActivity.handler.sendMessage(msg);
    }
}

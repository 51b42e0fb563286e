/*
 * Runs when a chat image step reports back. It deletes the local file at the stored path and posts
 * the message to the activity's handler under what code 150, the same code ImageUploadCallback and
 * MessageSentCallback post.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Message;

import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.utils.FileUtils;

class ChatImageSendListener implements Callbacks.OnEnabledListener {
    final ChatActivity activity;
    final String filePath;
    final MessageInfo message;

    ChatImageSendListener(ChatActivity activity, String filePath, MessageInfo message) {
        this.activity = activity;
        this.filePath = filePath;
        this.message = message;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // The enabled flag is not read, so the file is deleted and the update is posted in every
        // case.
        FileUtils.deleteFile(filePath);
        Message msg = new Message();
        msg.what = 150;
        msg.obj = message;
        activity.handler.sendMessage(msg);
    }
}

/*
 * Sets the message's resend flag to the value fixed at construction and has the adapter redraw
 * that message. This happens only when the callback reports enabled and the chat adapter exists;
 * otherwise the message is left untouched.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.callback.Callbacks;

class ResendListener implements Callbacks.OnEnabledListener {
    final ChatActivity activity;
    final MessageInfo message;
    final int resendFlag;

    ResendListener(ChatActivity activity, MessageInfo message, int resendFlag) {
        this.activity = activity;
        this.message = message;
        this.resendFlag = resendFlag;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (!enabled || activity.chatAdapter == null) {
            return;
        }
        message.setIsNeedResend(resendFlag);
        activity.chatAdapter.updateMessage(message);
    }
}

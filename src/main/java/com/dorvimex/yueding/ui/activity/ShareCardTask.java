/*
 * Saves message-center records for a list of users, using the sender of the given message as the
 * user id passed to the save. It chains a ShareCardCallback that broadcasts the push entity once
 * saving reports back.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.model.MsgCenterManager;

import java.util.List;

class ShareCardTask implements Runnable {
    final ChatActivity activity;
    final MessageInfo message;
    final List userList;
    final PushMessage.MsgEntity callback;

    ShareCardTask(ChatActivity activity, MessageInfo message, List userList,
            PushMessage.MsgEntity callback) {
        this.activity = activity;
        this.message = message;
        this.userList = userList;
        this.callback = callback;
    }

    @Override
    public void run() {
        UserProfile fromUserBean = message.getFromUserBean();
        // A message without a sender bean falls back to user id 0L.
        long currentUserId = fromUserBean != null ? fromUserBean.getUserId() : 0L;
        MsgCenterManager.saveRecords(userList, 1, new ShareCardCallback(this), currentUserId);
    }
}

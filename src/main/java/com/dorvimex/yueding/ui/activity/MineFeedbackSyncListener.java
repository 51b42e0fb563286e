/*
 * Sync callback for a feedback conversation. Once the user reply is sent, the submit button is
 * disabled. When a developer reply arrives, the box is cleared, the button is re-enabled and a
 * success toast is shown.
 */
package com.dorvimex.yueding.ui.activity;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

class MineFeedbackSyncListener implements Conversation.SyncListener {

    final MineFeedbackSendListener owner;

    MineFeedbackSyncListener(MineFeedbackSendListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSendUserReply(List<Reply> replies) {
        owner.activity.feedBackView.setSubmitEnabled(false);
    }

    @Override
    public void onReceiveDevReply(List<DevReply> replies) {
        owner.activity.feedBackView.setText("");
        owner.activity.feedBackView.setSubmitEnabled(true);
        AppUtils.showToast(owner.activity, owner.activity.getString(R.string.feed_back_success), 0);
    }
}

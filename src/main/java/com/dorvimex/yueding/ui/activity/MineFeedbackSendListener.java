/*
 * Submits the feedback view's text as a user reply on the given conversation and syncs it, with a
 * MineFeedbackSyncListener handling the result. When a user is cached, that user's id is appended
 * on a new line. Blank text only shows a toast.
 */
package com.dorvimex.yueding.ui.activity;

import com.umeng.fb.model.Conversation;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.FeedBackView;
import com.dorvimex.yueding.utils.AppUtils;

class MineFeedbackSendListener implements FeedBackView.OnSubmitListener {

    final MineActivity activity;

    final Conversation conversation;

    MineFeedbackSendListener(MineActivity activity, Conversation conversation) {
        this.activity = activity;
        this.conversation = conversation;
    }

    @Override
    public void onSubmit() {
        String text = activity.feedBackView.getText();
        if (!"".equals(text.trim()) && text != null) {
            UserProfile cachedUser = MainApp.getInstance().getMainModel().getUserInfo();
            if (cachedUser != null) {
                // The id is appended only after the blank check, so the label cannot make blank
                // text pass.
                text += "\n\r 约定ID:" + cachedUser.getUserId();
            }
            String content = text;
            conversation.addUserReply(content);
            conversation.sync(new MineFeedbackSyncListener(this));
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.edit_name_not_null_tips), 0);
        }
    }

}

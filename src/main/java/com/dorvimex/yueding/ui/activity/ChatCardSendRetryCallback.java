/*
 * Handles a card-send reply with the same logic as ChatCardSendCallback. The progress dialog is
 * hidden for every reply. Status 1 adds and binds the returned leave bean and credits gold coins
 * from the message's card bean. Status -2 runs the error-code handler, sets send status 2 and
 * scrolls to the bottom, and a network error shows a toast, sets status 2 and scrolls.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ChatCardSendRetryCallback extends DataLoader.SimpleListener<LeaveMessageResponse> {

    final ChatActivity chatActivity;
    final MessageInfo message;

    ChatCardSendRetryCallback(
            ChatActivity activity,
            MessageInfo messageinfo) {
        chatActivity = activity;
        message = messageinfo;
    }

    @Override
    public void onSuccess(LeaveMessageResponse freshItem, String email) {
        chatActivity.hideProgressDialog(freshItem);
        // Success does not set the send status here; only the -2 and network-error paths set it.
        if (freshItem != null && freshItem.getResult() != null && freshItem.getResult().getStatus() == 1) {
            chatActivity.addSystemMessage(freshItem.getLeaveBean());
            chatActivity.bindStarCardValue(freshItem.getLeaveBean());
            // 更新用户佣金
            AppUtils.updateUserAmount(chatActivity.currentUser, message.getCardBean().getGoldCoins());
        } else if (freshItem != null && freshItem.getResult() != null && freshItem.getResult().getStatus() == -2) {
            AppUtils.handleErrorCodeWithMessage(chatActivity, freshItem.getResult().getErrorCode(), freshItem.getResult());
            chatActivity.updateSendStatus(message, 2);
            chatActivity.scrollToBottom();
        }
    }

    @Override
    public void onError(VolleyError volleyError, String cacheKey) {
        AppUtils.showToast(chatActivity, chatActivity.getString(R.string.send_msg_failed), Toast.LENGTH_SHORT);
        chatActivity.updateSendStatus(message, 2);
        chatActivity.scrollToBottom();
    }
}

/*
 * Handles the server reply to sending a card message and reads gold coins from the message's own
 * card bean. The progress dialog is hidden first for every reply. Status 1 adds the returned
 * system message and credits the user's amount. Status -2 runs the shared error-code handler, sets
 * send status 2 and scrolls down, and a network error does the same after a toast.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ChatCardSendCallback extends DataLoader.SimpleListener<LeaveMessageResponse> {

    final ChatActivity chatActivity;
    final MessageInfo message;

    ChatCardSendCallback(
            ChatActivity activity,
            MessageInfo messageinfo) {
        chatActivity = activity;
        message = messageinfo;
    }

    @Override
    public void onSuccess(LeaveMessageResponse freshItem, String email) {
        chatActivity.hideProgressDialog(freshItem);
        // Other statuses, or a null item or result, only hide the dialog and leave the send status
        // as it was.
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

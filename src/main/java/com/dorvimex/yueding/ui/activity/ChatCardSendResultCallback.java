/*
 * Handles a card-send reply like the card-bean variant, but takes gold coins from
 * message.getCardBean(). Status 1 adds and binds the returned leave bean, sets send status 1 and
 * credits the user. Every other reply, including a null one, only hides the progress dialog. A
 * network error shows a toast and leaves the send status unchanged.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ChatCardSendResultCallback extends DataLoader.SimpleListener<LeaveMessageResponse> {

    final ChatActivity chatActivity;
    final MessageInfo message;

    ChatCardSendResultCallback(
            ChatActivity activity,
            MessageInfo messageinfo) {
        chatActivity = activity;
        message = messageinfo;
    }

    @Override
    public void onSuccess(LeaveMessageResponse freshItem, String email) {
        // The progress dialog is hidden only on the non-success branch, not after status 1.
        if (freshItem != null && freshItem.getResult() != null && freshItem.getResult().getStatus() == 1) {
            chatActivity.addSystemMessage(freshItem.getLeaveBean());
            chatActivity.bindStarCardValue(freshItem.getLeaveBean());
            chatActivity.updateSendStatus(message, 1);
            // 更新用户佣金
            AppUtils.updateUserAmount(chatActivity.currentUser, message.getCardBean().getGoldCoins());
        } else {
            chatActivity.hideProgressDialog(freshItem);
        }
    }

    @Override
    public void onError(VolleyError volleyError, String cacheKey) {
        AppUtils.showToast(chatActivity, chatActivity.getString(R.string.send_msg_failed), Toast.LENGTH_SHORT);
    }
}

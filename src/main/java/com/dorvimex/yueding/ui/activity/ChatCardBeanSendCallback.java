/*
 * Handles the server reply to sending a card message whose card data is passed in separately from
 * the message. On status 1 it adds the returned leave bean as a system message, binds star-card
 * values, sets send status 1 and adds the card's gold coins to the current user's amount. Any
 * other reply only hides the progress dialog, and a network error only shows a toast.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ChatCardBeanSendCallback extends DataLoader.SimpleListener<LeaveMessageResponse> {

    final ChatActivity chatActivity;
    final MessageInfo message;
    final CardInfo cardBean;

    ChatCardBeanSendCallback(
            ChatActivity activity,
            MessageInfo messageinfo,
            CardInfo carbean) {
        chatActivity = activity;
        message = messageinfo;
        cardBean = carbean;
    }

    @Override
    public void onSuccess(LeaveMessageResponse freshItem, String email) {
        // A null item or result counts as a failure and takes the else branch.
        if (freshItem != null && freshItem.getResult() != null && freshItem.getResult().getStatus() == 1) {
            chatActivity.addSystemMessage(freshItem.getLeaveBean());
            chatActivity.bindStarCardValue(freshItem.getLeaveBean());
            chatActivity.updateSendStatus(message, 1);
            // 更新用户佣金
            AppUtils.updateUserAmount(chatActivity.currentUser, cardBean.getGoldCoins());
        } else {
            chatActivity.hideProgressDialog(freshItem);
        }
    }

    @Override
    public void onError(VolleyError volleyError, String cacheKey) {
        AppUtils.showToast(chatActivity, chatActivity.getString(R.string.send_msg_failed), Toast.LENGTH_SHORT);
    }
}

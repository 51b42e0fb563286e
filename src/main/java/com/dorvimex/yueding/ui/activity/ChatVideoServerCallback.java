/*
 * Handles the server reply after a chat video has been uploaded. A non-1 status runs the
 * error-code handler and sets send status 2. Status 1 adds any returned leave bean, marks the
 * adapter item at position as showing its card, credits that card's gold coins to the session
 * income, updates the video URL and sets send status 1. A network error logs, shows a toast and
 * sets status 2.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.main.UserSession;
import com.dorvimex.yueding.model.ChatRecordManager;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;

class ChatVideoServerCallback extends DataLoader.SimpleListener<LeaveMessageResponse> {

    final ChatActivity chatActivity;
    final MessageInfo message;
    final long startTime;
    final int position;
    final String fileName;
    /**
     * sendType is a String here and is passed as the third argument of updateVideoUrl, unlike the
     * int send type held by the upload listeners.
     */
    final String sendType;

    ChatVideoServerCallback(
            ChatActivity activity,
            MessageInfo messageinfo,
            long start,
            int pos,
            String name,
            String type) {
        chatActivity = activity;
        message = messageinfo;
        startTime = start;
        position = pos;
        fileName = name;
        sendType = type;
    }

    @Override
    public void onSuccess(LeaveMessageResponse freshItem, String email) {
        // A null item or result matches neither branch, so the message keeps its current send
        // status.
        if (freshItem != null && freshItem.getResult() != null && freshItem.getResult().getStatus() != 1) {
            AppUtils.handleErrorCodeWithMessage(chatActivity, freshItem.getResult().getErrorCode(), freshItem.getResult());
            chatActivity.updateSendStatus(message, 2);
        } else if (freshItem != null && freshItem.getResult() != null && freshItem.getResult().getStatus() == 1) {
            Logger.debug("chat_video", startTime + " 成功上传服务器，video_end_time = " + System.currentTimeMillis());
            if (freshItem.getLeaveBean() != null) {
                chatActivity.addSystemMessage(freshItem.getLeaveBean());
                chatActivity.bindStarCardValue(freshItem.getLeaveBean());
            }
            // With position -1 or no adapter, the card-status step is skipped, but the URL and
            // status updates below still run.
            if (chatActivity.chatAdapter != null && position != -1) {
                MessageInfo tempMessage = ((MessageInfo) chatActivity.chatAdapter.getItem(position));
                if (tempMessage != null) {
                    tempMessage.setShowCardStatus(1);
                    // The in-memory flag is set before the record update, so the row is already
                    // correct when code 150 later refreshes it.
                    ChatRecordManager.updateShowCardStatus(tempMessage.getMsgDate(), 1, new ChatVideoSentListener(ChatVideoServerCallback.this, tempMessage));
                    if (chatActivity.currentUser != null && tempMessage.getCardBean() != null) {
                        UserSession us = MainApp.getInstance().getMainModel();
                        int balance = chatActivity.currentUser.getIncome();
                        // Income is rebuilt from the activity's cached currentUser, not from the
                        // session: for example, a balance of 50 and a card worth 20 stores 70.
                        us.updateIncome(tempMessage.getCardBean().getGoldCoins() + balance);
                    }
                }
            }
            chatActivity.updateVideoUrl(fileName, message, sendType);
            chatActivity.updateSendStatus(message, 1);
        }
    }

    @Override
    public void onError(VolleyError volleyError, String cacheKey) {
        Logger.debug("chat_video", startTime + " 上传服务器失败，video_end_time = " + System.currentTimeMillis());
        AppUtils.showToast(chatActivity, chatActivity.getString(R.string.send_msg_failed), Toast.LENGTH_SHORT);
        chatActivity.updateSendStatus(message, 2);
    }
}

/*
 * Dispatches chat-screen Handler messages by code and reads and writes ChatActivity's fields on
 * the handler's looper thread. Code 106 takes a pushed message, 150 refreshes a sent message in
 * the adapter, 151 reports a failed send, 152 routes a successful send, 153 closes the screen, and
 * 100003 reloads the wallet into currentUser. In this code, ChatSendCallback posts 151 and 152,
 * and the image and video record listeners post 150. The method always returns false, so the
 * Handler's own handleMessage still runs afterwards.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.ui.adapter.ChatMessageAdapter;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

class ChatMessageHandler implements Handler.Callback {

    final ChatActivity chatActivity;

    ChatMessageHandler(
            ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 106:
                // A null entity skips the whole case, including the mark-read call.
                PushMessage.MsgEntity entity = (PushMessage.MsgEntity) message.obj;
                if (entity != null) {
                    List<MessageInfo> tempList = new ArrayList<>();
                    MessageInfo chatMessage = PushMessage.MsgEntity.getLeaveWordBean(entity.getContent());
                    chatActivity.bindStarCardValue(chatMessage);
                    // Only messages from the star currently in the chat are added to the list.
                    // Messages from anyone else are still bound and marked read, but not shown.
                    if (chatActivity.starBean != null && chatMessage.getFromUserBean() != null
                            && chatActivity.starBean.getUserId() == chatMessage.getFromUserBean().getUserId()) {
                        tempList.add(chatMessage);
                        if (chatActivity.chatAdapter != null) {
                            chatActivity.copyMessage(chatMessage);
                            chatActivity.chatAdapter.appendMessages(tempList);
                        } else {
                            // The first pushed message creates the adapter and wires it to the
                            // list view and listeners. Later messages are appended to that same
                            // adapter.
                            chatActivity.chatAdapter = new ChatMessageAdapter(chatActivity, tempList);
                            chatActivity.copyMessage(chatMessage);
                            chatActivity.chatAdapter.setEventListener(chatActivity.adapterListener);
                            chatActivity.msgListView.setAdapter(chatActivity.chatAdapter);
                            chatActivity.bindAdapterListener();
                        }
                        chatActivity.scrollToBottom();
                    }
                    List<PushMessage.MsgEntity> msgIdList = new ArrayList<>();
                    msgIdList.add(entity);
                    // The single entity is wrapped in a list because markRead takes a list, and no
                    // completion callback is passed.
                    MsgCenterManager.markRead(msgIdList, 1, null);
                }
                break;
            case 100003:
                chatActivity.currentUser = MainApp.getInstance().getMainModel().getWallet();
                break;
            case 150:
                if (message.obj != null) {
                    MessageInfo sendSuccessMessage = (MessageInfo) message.obj;
                    if (chatActivity.chatAdapter != null) {
                        chatActivity.chatAdapter.updateMessage(sendSuccessMessage);
                    }
                    chatActivity.scrollToBottom();
                }
                break;
            case 151:
                if (message.obj != null) {
                    MessageInfo sendErrorMessage = (MessageInfo) message.obj;
                    AppUtils.showToast(chatActivity, chatActivity.getString(R.string.send_msg_failed), Toast.LENGTH_SHORT);
                    // Status 2 is the same failed state that the network-error callbacks set.
                    chatActivity.updateSendStatus(sendErrorMessage, 2);
                }
                break;
            case 152:
                if (message.obj != null) {
                    MessageInfo successMessageInfo = (MessageInfo) message.obj;
                    // arg1 is 1 when ChatSendCallback's sendFlag was set and 0 otherwise; it is
                    // forwarded unchanged to routeMessage.
                    chatActivity.routeMessage(successMessageInfo, message.arg1);
                }
                break;
            case 153:
                chatActivity.finish();
                break;
            default:
                break;
        }
        return false;
    }
}

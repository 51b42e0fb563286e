/*
 * Routes chat-list adapter events back to the chat activity. Long presses branch on message type,
 * plain clicks are recorded and then handled, a range change opens the video recorder for a task,
 * and a reload collapses the input panel. The listener holds only the activity reference and reads
 * the activity's send mode and input panel directly, so their current values decide the outcome at
 * event time.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.ui.adapter.ChatMessageAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;

class ChatActionListener implements ChatMessageAdapter.ChatEventListener {
    final ChatActivity activity;

    ChatActionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageLongClicked(MessageInfo message, int position) {
        if (message == null) {
            return;
        }
        // Only types 1 and 2 are handled; any other type, and a null message, do nothing.
        int msgType = message.getMsgType();
        CardInfo cardBean = message.getCardBean();
        switch(msgType) {
            case 1:
                // A message counts as video when its normal subtype is 3 or when it has a
                // non-empty video URL, so a URL alone is enough. When card info is present it
                // supplies the card type and task id; otherwise 0 and 0L are passed.
                if (message.getNormalMsgType() == 3
                        || (message.getVideoUrl() != null && !"".equals(message.getVideoUrl()))) {
                    if (cardBean != null) {
                        activity.showChatVideo(message, message.getVideoUrl(), cardBean.getCardType(),
                                cardBean.getTaskId(), position);
                    } else {
                        activity.showChatVideo(message, message.getVideoUrl(), 0, 0L, position);
                    }
                } else if (message.getNormalMsgType() == 2) {
                    activity.showBigPic(message, message.getPicUrl());
                } else {
                    // For text messages, send mode 1 opens the free reply at once; any other mode
                    // goes through getChatSendType instead.
                    if (activity.sendMode == 1) {
                        activity.showFreeReply(message, null, null, true);
                    } else {
                        activity.getChatSendType(message);
                    }
                }
                break;
            // Type 2 messages are cards. Card type 1 releases or claims a shout and card type 2
            // resends a reward; other card types and a null card do nothing.
            case 2:
                if (cardBean != null) {
                    switch(cardBean.getCardType()) {
                        case 1:
                            activity.releaseOrClaimShout(message);
                            break;
                        case 2:
                            activity.resendRewardMessage(message);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onMessageClicked(MessageInfo message) {
        activity.addSystemMessage(message);
        activity.handleMessageClick(message);
    }

    @Override
    public void onRangeChanged(int taskType, long taskId, int leavePosition) {
        try {
            // The recording check keeps a second ShootVideoActivity from starting. Request code
            // 20001 is the code the activity receives the recording result under.
            if (ShootVideoActivity.isRecording()) {
                Logger.debug("chat_video", "---已存在ShootVideoActivity--");
            } else {
                Intent intent = new Intent(activity, ShootVideoActivity.class);
                intent.putExtra("task_id", taskId);
                intent.putExtra("task_type", taskType);
                intent.putExtra("leave_position", leavePosition);
                // The task id goes in as a long and the leave position as an extra, so the
                // recorder can tie the clip to this task and list row.
                activity.startActivityForResult(intent, 20001);
                AppUtils.overridePendingTransitionByType(activity, 1);
            }
        } catch (Exception e) {
            // Any failure while starting the recorder is only printed, so the chat screen stays as
            // it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onReload() {
        // When the input panel has not been set, a reload does nothing.
        if (activity.inputPanel != null) {
            activity.inputPanel.hideAll();
        }
    }
}

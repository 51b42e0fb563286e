/*
 * Connects the chat input view to the chat activity. Text, card, gift and panel-open events pass
 * straight through, and the record button launches the video recorder.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.model2.RewardLimit;
import com.dorvimex.yueding.ui.ChatInputView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.video.widget.PlaybackManager;

class ChatInputListener implements ChatInputView.ChatInputListener {
    final ChatActivity activity;

    ChatInputListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendText(String text) {
        activity.sendMsg(text);
    }

    @Override
    public void onRecordClick() {
        try {
            // Uses the same guard as the range-change path in ChatActionListener, but with task id
            // and type 0 and no leave-position extra.
            if (ShootVideoActivity.isRecording()) {
                Logger.debug("chat_video", "---已存在ShootVideoActivity--");
            } else {
                // Any active shared playback is released before the recorder screen opens.
                PlaybackManager.getInstance().release();
                Intent intent = new Intent(activity, ShootVideoActivity.class);
                intent.putExtra("task_id", 0);
                intent.putExtra("task_type", 0);
                activity.startActivityForResult(intent, 20001);
                // Transition type 1000 differs from the type 1 used when recording from a message
                // range.
                AppUtils.overridePendingTransitionByType(activity, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCardClick(CardInfo cardBean, int type) {
        activity.showReleaseClaimCard(cardBean, type);
    }

    @Override
    public void onGiftClick(RewardLimit giftLimits) {
        activity.sendRewardMessage(giftLimits);
    }

    @Override
    public void onPanelOpened() {
        // Opening a panel scrolls the message list to the bottom.
        activity.scrollToBottom();
    }
}

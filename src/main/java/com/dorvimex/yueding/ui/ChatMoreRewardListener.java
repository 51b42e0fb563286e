/*
 * Passes a chosen reward gift up from the reward view, except for chat sessions of type 0, which
 * get a toast instead of a gift callback.
 */
package com.dorvimex.yueding.ui;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.model2.RewardLimit;
import com.dorvimex.yueding.utils.AppUtils;

class ChatMoreRewardListener implements RewardView.RewardListener {
    final ChatMorePanel panel;

    ChatMoreRewardListener(ChatMorePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onRewardSelected(RewardLimit item) {
        // A null session is not blocked, so the gift is forwarded in that case.
        if (panel.chatSession != null && panel.chatSession.getType() == 0) {
            AppUtils.showToast(panel.context, panel.context.getString(R.string.reward_card_tips), Toast.LENGTH_SHORT);
        } else {
            if (panel.listener != null) {
                panel.listener.onGiftClick(item);
            }
        }
    }

    @Override
    public void onCancel() {
        // do nothing
    }

}

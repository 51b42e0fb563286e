/*
 * Forwards card and gift clicks from the more panel to the chat input's listener, and turns the
 * panel's close request into a showMore call that toggles the panel shut.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.model2.RewardLimit;

class ChatMoreForwardListener implements ChatMorePanel.ChatMoreListener {
    final ChatInputView inputView;

    ChatMoreForwardListener(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onCardClick(CardInfo card, int mode) {
        if (inputView.listener != null) {
            inputView.listener.onCardClick(card, mode);
        }
    }

    @Override
    public void onGiftClick(RewardLimit item) {
        if (inputView.listener != null) {
            inputView.listener.onGiftClick(item);
        }
    }

    @Override
    public void onPanelClosed() {
        // showMore toggles after a 100 ms delay, so the panel closes only if it is currently open.
        inputView.showMore();
    }
}

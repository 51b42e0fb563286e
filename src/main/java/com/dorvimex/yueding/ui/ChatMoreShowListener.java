/*
 * Passes card selections from the show view up to the more panel's listener; close events are
 * ignored.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.CardInfo;

class ChatMoreShowListener implements ChatShowView.ChatShowListener {
    final ChatMorePanel panel;

    ChatMoreShowListener(ChatMorePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onCardSelected(CardInfo card, int mode) {
        if (panel.listener != null) {
            panel.listener.onCardClick(card, mode);
        }
    }

}

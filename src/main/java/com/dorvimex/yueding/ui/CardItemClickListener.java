/*
 * Forwards a tap on a card row in ChatShowView to the view's ChatShowListener. The card itself is
 * passed, and its gold-coin value is passed as the price.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.ui.adapter.ShowTypeAdapter;

class CardItemClickListener implements ShowTypeAdapter.OnPositionSelectedListener {
    final ChatShowView owner;

    CardItemClickListener(ChatShowView owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionSelected(int position) {
        // position must be a valid index into the adapter's items; a null list or a null entry
        // makes the tap do nothing.
        if (owner.cardAdapter.getItems() != null
                && owner.cardAdapter.getItems().get(position) != null) {
            CardInfo showPay = (CardInfo) owner.cardAdapter.getItems().get(
                    position);
            if (owner.listener != null && showPay != null) {
                owner.listener.onCardSelected(showPay, showPay.getGoldCoins());
            }
        }
    }
}

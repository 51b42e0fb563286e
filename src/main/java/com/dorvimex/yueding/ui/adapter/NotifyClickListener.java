/*
 * Forwards a click to the chat adapter's eventListener as onReload, and does nothing when no
 * listener is set.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

class NotifyClickListener implements View.OnClickListener {
    final ChatMessageAdapter owner;

    NotifyClickListener(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.eventListener != null) {
            owner.eventListener.onReload();
        }
    }
}

/*
 * Opens the picture viewer for the message's image URL on click; the message is fixed when the
 * listener is created.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.utils.IntentFactory;

class ShareImageListener implements View.OnClickListener {
    final MessageInfo item;
    final ChatMessageAdapter owner;

    ShareImageListener(ChatMessageAdapter owner, MessageInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        IntentFactory.openPicture(owner.context, item.getPicUrl());
    }
}

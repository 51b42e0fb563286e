/*
 * Copies the right-side message text of the bound chat row to the clipboard on a long press.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.itemview.ChatItemView;
import com.dorvimex.yueding.utils.AppUtils;

class CopyTextLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter owner;
    final ChatItemView view;

    CopyTextLongClickListener(ChatMessageAdapter owner, ChatItemView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View clickedView) {
        AppUtils.copyTextToClipboard(owner.context, view.rightMessageText, "text");
        // Returning false leaves the long press unconsumed, so other long-click handling on the
        // view still runs.
        return false;
    }
}

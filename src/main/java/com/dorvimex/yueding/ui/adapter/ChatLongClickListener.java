/*
 * A long click copies the item view's left message text to the clipboard under the label "text".
 * It returns false, so the long click is not reported as consumed.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.itemview.ChatItemView;
import com.dorvimex.yueding.utils.AppUtils;

class ChatLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;
	final ChatItemView itemView;

	ChatLongClickListener(ChatMessageAdapter adapter, ChatItemView itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	@Override
	public boolean onLongClick(View v) {
		AppUtils.copyTextToClipboard(adapter.context, itemView.leftMessageText, "text");
		return false;
	}
}

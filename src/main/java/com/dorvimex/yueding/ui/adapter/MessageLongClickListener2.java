/*
 * Opens the delete confirmation for messages of type 8 or 9 and passes that type on; other types
 * get no dialog.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;

class MessageLongClickListener2 implements View.OnLongClickListener {
	final MessageListAdapter2 adapter;
	final MsgEntity message;

	MessageLongClickListener2(MessageListAdapter2 adapter, MsgEntity message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View view) {
		if (message.getType() == 8) {
			this.adapter.showDeleteConfirm(message, 8);
		} else if (message.getType() == 9) {
			this.adapter.showDeleteConfirm(message, 9);
		}

		// Returning false reports the long press as not consumed.
		return false;
	}
}

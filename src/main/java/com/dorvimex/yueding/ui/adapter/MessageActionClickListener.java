/*
 * Handles a tap on a message row. Only messages whose getTy() is 3 or 4 open a local page, using
 * the adapter's context and the message's page id and parameter; any other tap does nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.main.MainApp;

class MessageActionClickListener implements View.OnClickListener {
	final MessageListAdapter2 adapter;
	final MsgEntity message;

	MessageActionClickListener(MessageListAdapter2 adapter, MsgEntity message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		if ((message.getTy() == 4) || (message.getTy() == 3)) {
			MainApp.getInstance().goToLocalPage(adapter.context,
					message.getPageId(), message.getParam(), message);
		}
	}
}

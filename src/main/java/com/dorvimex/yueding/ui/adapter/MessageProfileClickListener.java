/*
 * On a photo tap, sends a request through ApiManager.uploadBlock for the message's chat partner
 * with fixed extra arguments, and leaves the response to ProfileRequestCallback.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.loader.ApiManager;

class MessageProfileClickListener implements View.OnClickListener {
	final MessageListAdapter2 adapter;
	final MsgEntity message;

	MessageProfileClickListener(MessageListAdapter2 adapter, MsgEntity message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		ApiManager.getInstance().uploadBlock(
				new ProfileRequestCallback(this), message.getChatObjUserId(),
				0, 0L, 10, -1);
	}
}

/*
 * A click shows a resend confirmation dialog and stores it in adapter.confirmDialog. There,
 * ResendConfirmListener and ResendCancelListener, each holding this listener, dismiss it. The
 * message and position captured here are what the confirm path reports back.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ChatResendClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final MessageInfo message;
	final int position;

	ChatResendClickListener(ChatMessageAdapter adapter, MessageInfo message, int position) {
		this.adapter = adapter;
		this.message = message;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.confirmDialog = DialogHelper.showDialogWithOkLabel(adapter.context, null, adapter.context.getString(R.string.resend_msg_title), adapter.context.getString(R.string.resend), new ResendConfirmListener(this), new ResendCancelListener(this));
	}
}

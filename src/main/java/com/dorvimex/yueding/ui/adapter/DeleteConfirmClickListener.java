/*
 * Runs when the delete dialog is confirmed. It closes the dialog, then passes the message's chat
 * partner, the current user's id, the message type and the timestamp to
 * MsgCenterManager.hasRecord. Finally it posts a MessageCenter event chosen by the message type.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DeleteConfirmClickListener implements View.OnClickListener {
	final MessageListAdapter2 adapter;
	final MsgEntity message;
	final int messageType;

	DeleteConfirmClickListener(MessageListAdapter2 adapter, MsgEntity message,
			int type) {
		this.adapter = adapter;
		this.message = message;
		this.messageType = type;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.dismissSafely(adapter.context, adapter.dialog);
		UserProfile curUserInfoBean = MainApp.getInstance().getMainModel()
				.getWallet();

		// When there is no current user profile, the id passed is 0L.
		if (curUserInfoBean != null) {
			MsgCenterManager.hasRecord(
					message.getChatObjUserId(),
					curUserInfoBean.getUserId(), messageType,
					message.getTs());
		} else {
			MsgCenterManager.hasRecord(
					message.getChatObjUserId(), 0L,
					messageType, message.getTs());
		}

		// Types 8 and 9 each post their own event code, and any other type posts nothing. The
		// long-press listener opens this dialog only for those two types.
		if (message.getType() == 8) {
			MessageCenter.getInstance().sendMessage(100031, 0, 0,
					null);
		} else if (message.getType() == 9) {
			MessageCenter.getInstance().sendMessage(100032, 0, 0,
					null);
		}
	}
}

package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Deletes every message record, clears both red dots and their saved state, and empties the
 * adapter before closing the dialog.
 */
class MessageViewClickListener implements View.OnClickListener {
	final MessageView view;
	
	MessageViewClickListener(MessageView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		MsgCenterManager.clearRecords();
		
		// A saved red-dot flag is cleared only when its head exists.
		if (view.commentHead != null) {
			view.commentHead.setMessageCount(0, 8);
			AppUtils.saveRedDotState("comment_msg_label", false);
		}
		
		if (view.likeHead != null) {
			view.likeHead.setMessageCount(0, 8);
			AppUtils.saveRedDotState("like_msg_label", false);
		}
		if (view.adapter != null) {
			view.adapter.setItems(null);
			view.adapter.notifyDataSetChanged();
		}
		DialogHelper.dismissSafely(view.context,view.dialog);
	}
}

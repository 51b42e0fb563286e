/*
 * Click listener that only closes the MessageView's dialog, through DialogHelper.dismissSafely
 * with the view's context.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class MessageViewOpenListener implements View.OnClickListener {
	final MessageView view;
	
	MessageViewOpenListener(MessageView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		DialogHelper.dismissSafely(view.context,view.dialog);
	}
}

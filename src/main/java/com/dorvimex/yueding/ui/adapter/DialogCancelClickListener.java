/*
 * Closes the adapter's current delete dialog through DialogHelper.dismissSafely, reading the
 * dialog field at click time.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DialogCancelClickListener implements View.OnClickListener {
	final MessageListAdapter2 adapter;

	DialogCancelClickListener(MessageListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.dismissSafely(adapter.context, adapter.dialog);
	}
}

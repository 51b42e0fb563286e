/*
 * The cancel button of the resend dialog dismisses adapter.confirmDialog through DialogHelper and
 * does nothing else. The message is left as it was.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ResendCancelListener implements View.OnClickListener {
	final ChatResendClickListener clickListener;

	ResendCancelListener(ChatResendClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissSafely(clickListener.adapter.context, clickListener.adapter.confirmDialog);
	}
}

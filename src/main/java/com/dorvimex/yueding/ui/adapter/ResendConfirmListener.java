/*
 * The confirm button of the resend dialog dismisses the dialog first. It then passes the message
 * and position captured by ChatResendClickListener to the adapter's event listener through
 * onMessageLongClicked. With no listener set, the dialog simply closes.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ResendConfirmListener implements View.OnClickListener {
	final ChatResendClickListener clickListener;

	ResendConfirmListener(ChatResendClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissSafely(clickListener.adapter.context, clickListener.adapter.confirmDialog);
		if (clickListener.adapter.eventListener != null) {
			clickListener.adapter.eventListener.onMessageLongClicked(clickListener.message, clickListener.position);
		}
	}
}

/*
 * Confirm button of the order dialog: it closes the dialog, then sends the order through the guide
 * view's sendOrder.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class OrderConfirmClickListener implements View.OnClickListener {
	final GuideMessageHandler owner;

	OrderConfirmClickListener(GuideMessageHandler guideMessageHandler) {
		this.owner = guideMessageHandler;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.dismissSafely(owner.owner.context, owner.owner.dialog);
		owner.owner.sendOrder();
	}
}

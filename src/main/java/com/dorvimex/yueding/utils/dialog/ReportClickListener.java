/*
 * On click, posts message 100022 with zero arguments and a null payload through the MessageCenter
 * singleton, then hides the dialog.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.view.View;

import com.dorvimex.yueding.event.MessageCenter;

final class ReportClickListener implements View.OnClickListener {

	final Dialog dialog;

	ReportClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MessageCenter.getInstance().sendMessage(
				100022, 0,
				0, null);
		dialog.hide();
	}
}

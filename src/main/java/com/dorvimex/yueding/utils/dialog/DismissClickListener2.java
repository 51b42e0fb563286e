/*
 * On click, hides the dialog rather than dismissing it, so the same Dialog can be shown again.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

	final Dialog dialog;

	DismissClickListener2(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.hide();
	}
}

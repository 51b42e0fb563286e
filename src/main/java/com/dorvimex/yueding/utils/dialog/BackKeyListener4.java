/*
 * Passes a back-key release on a dialog to an optional DialogHelper.BackKeyListener.
 */
package com.dorvimex.yueding.utils.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener4 implements DialogInterface.OnKeyListener {

	final DialogHelper.BackKeyListener callback;

	BackKeyListener4(DialogHelper.BackKeyListener callback) {
		this.callback = callback;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The key-down half of a press is ignored, so the callback runs once. Returning false lets
		// the dialog still handle back itself.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (callback != null) {
				callback.onBackPressed();
			}
			return false;
		}
		return false;
	}
}

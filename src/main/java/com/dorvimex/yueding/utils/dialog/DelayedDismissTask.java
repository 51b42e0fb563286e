/*
 * A TimerTask that closes a dialog through DialogHelper.dismissSafely and then reports true to an
 * optional OnCancelVisibilityListener.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dorvimex.yueding.callback.Callbacks.OnCancelVisibilityListener;

import java.util.TimerTask;

final class DelayedDismissTask extends TimerTask {

	final Context context;
	final Dialog dialog;
	final OnCancelVisibilityListener callback;

	DelayedDismissTask(Context context, Dialog dialog,
					   OnCancelVisibilityListener callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Dismissal comes first, so the listener hears only after the close. On a java.util.Timer
		// this runs on the timer's background thread.
		DialogHelper.dismissSafely(context, dialog);
		if (callback != null) {
			callback.onVisibilityChanged(true);
		}
	}
}

/*
 * On click, starts the activity from IntentFactory.getMainIntent and then hides the dialog. The
 * dialog is hidden, not dismissed, so it can be shown again.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.IntentFactory;

final class IntentClickListener implements View.OnClickListener {

	final Context context;
	final Dialog dialog;

	IntentClickListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = IntentFactory.getMainIntent(context);
		context.startActivity(intent);
		dialog.hide();
	}
}

/*
 * On click, sends a user who is not logged in to LoginActivity and leaves the dialog open. A
 * logged-in user is sent to the activity from IntentFactory.getMineIntent, and the dialog is
 * hidden.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.IntentFactory;

final class LoginCheckClickListener implements View.OnClickListener {

	final Context context;
	final Dialog dialog;

	LoginCheckClickListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isUserLoggedIn(context)) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			// overridePendingTransition needs an Activity, so with any other context the
			// transition of type 1 is skipped.
			if (context instanceof Activity) {
				AppUtils.overridePendingTransitionByType(
						(Activity) context, 1);
			}
		} else {
			Intent intent = IntentFactory.getMineIntent(context);
			context.startActivity(intent);
			dialog.hide();
		}
	}
}

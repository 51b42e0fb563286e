/*
 * On click, opens FFmpegRecorderActivity and then hides the dialog, which stays available to show
 * again.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.ui.activity.FFmpegRecorderActivity;
import com.dorvimex.yueding.utils.AppUtils;

final class RecordClickListener implements View.OnClickListener {

	final Context context;
	final Dialog dialog;

	RecordClickListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, FFmpegRecorderActivity.class);
		context.startActivity(intent);

		// The transition of type 2 applies only when the context is an Activity, because
		// overridePendingTransition belongs to Activity.
		if (context instanceof Activity) {
			AppUtils.overridePendingTransitionByType(
					(Activity) context, 2);
		}
		dialog.hide();
	}
}

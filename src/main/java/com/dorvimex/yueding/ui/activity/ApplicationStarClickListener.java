/*
 * Click handler that closes the bind-phone dialog held by ApplicationStarActivity through
 * DialogHelper.dismissSafely, passing the activity along with the dialog.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ApplicationStarClickListener implements View.OnClickListener
{

	final ApplicationStarActivity activity;

	ApplicationStarClickListener(final ApplicationStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		DialogHelper.dismissSafely(activity, activity.dialogBindPhone);
	}

}

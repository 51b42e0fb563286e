/*
 * Click handler that only dismisses the activity's dialog through DialogHelper.dismissSafely,
 * passing the activity with it.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class TemplateVideoShareClickListener implements View.OnClickListener
{

	final TemplateVideoDetailActivity activity;

	TemplateVideoShareClickListener(final TemplateVideoDetailActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v)
    {
        DialogHelper.dismissSafely(activity, activity.dialog);
    }
}

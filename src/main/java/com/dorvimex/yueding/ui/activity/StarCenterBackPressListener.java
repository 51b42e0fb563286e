/*
 * Back handler that goes back at once when no identity form is open or the form is empty, and
 * otherwise asks the form to show its give-up dialog.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

// 点击返回
class StarCenterBackPressListener implements TitleBar.OnHomeListener
{

	final StarCenterActivity activity;

	StarCenterBackPressListener(final StarCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		if (activity.identityAuthView == null)
		{
			activity.handleBack();
		} else if (activity.identityAuthView.isFormEmpty())
		{
			activity.handleBack();
		} else
		{
			activity.identityAuthView.showGiveUpDialog();
		}
	}
}

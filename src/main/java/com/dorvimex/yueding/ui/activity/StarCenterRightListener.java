/*
 * Third title-bar button handler that calls StarCenterActivity.showStarWelfare on each click.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class StarCenterRightListener implements TitleBar.OnThirdButtonListener
{

	final StarCenterActivity activity;

	StarCenterRightListener(final StarCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		activity.showStarWelfare();
	}
}

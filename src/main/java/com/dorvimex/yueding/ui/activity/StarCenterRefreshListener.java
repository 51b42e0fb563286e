/*
 * Title-bar title click handler that calls StarCenterActivity.refreshRedDots on each click.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class StarCenterRefreshListener implements TitleBar.OnTitleListener
{

	final StarCenterActivity activity;

	StarCenterRefreshListener(final StarCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		activity.refreshRedDots();
	}

}

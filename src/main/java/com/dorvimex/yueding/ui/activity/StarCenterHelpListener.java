/*
 * Title-bar title click handler that opens the rank dialog for StarCenterActivity via
 * DialogHelper.showRankDialog on each click.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class StarCenterHelpListener implements TitleBar.OnTitleListener
{

	final StarCenterActivity activity;

	StarCenterHelpListener(final StarCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		DialogHelper.showRankDialog(activity);
	}
}

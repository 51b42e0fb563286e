/*
 * Title-bar home button handler that hands exiting over to SquareCompetitionActivity.exitActivity
 * on each click.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class SquareCompetitionBackListener implements TitleBar.OnHomeListener
{

	final SquareCompetitionActivity activity;

	SquareCompetitionBackListener(final SquareCompetitionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		activity.exitActivity();
	}

}

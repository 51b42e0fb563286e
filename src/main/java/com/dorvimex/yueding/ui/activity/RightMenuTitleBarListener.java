/*
 * Title-bar home button handler for RightMenuChildActivity; a click simply calls the activity's
 * closeActivity.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class RightMenuTitleBarListener implements TitleBar.OnHomeListener
{

	final RightMenuChildActivity activity;

	RightMenuTitleBarListener(final RightMenuChildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		activity.closeActivity();
	}

}

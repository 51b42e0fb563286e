/*
 * Title-bar home button handler that passes the exit request to
 * TemplateVideoDetailActivity.onExitRequested.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class TemplateVideoBackListener implements TitleBar.OnHomeListener
{

	final TemplateVideoDetailActivity activity;

	TemplateVideoBackListener(final TemplateVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		activity.onExitRequested();
	}

}

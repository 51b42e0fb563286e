/*
 * Title-bar home button handler that finishes SeeStarSkillVideoActivity directly, with no
 * confirmation or cleanup here.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class SkillVideoBackListener implements TitleBar.OnHomeListener
{

	final SeeStarSkillVideoActivity activity;

	SkillVideoBackListener(final SeeStarSkillVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		activity.finish();
	}
}

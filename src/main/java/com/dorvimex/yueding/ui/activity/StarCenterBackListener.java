/*
 * Title-bar home button handler that always goes back through StarCenterActivity.handleBack,
 * without the form check StarCenterBackPressListener makes.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

/*
 *   点击左上角返回按钮
 */
class StarCenterBackListener implements TitleBar.OnHomeListener
{

	final StarCenterActivity activity;

	StarCenterBackListener(final StarCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		activity.handleBack();
	}

}

/*
 * Auth view listener for StarCenterActivity: giving up and confirming are treated alike, both
 * going back through handleBack.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.AuthView;

// 认证视图回调
class StarCenterDialogListener implements AuthView.AuthListener
{

	final StarCenterActivity activity;

	StarCenterDialogListener(final StarCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGiveUp()
	{
		activity.handleBack();
	}

	@Override
	public void onConfirm()
	{
		activity.handleBack();
	}
}

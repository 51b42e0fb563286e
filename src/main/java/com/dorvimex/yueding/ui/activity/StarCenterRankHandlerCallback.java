/*
 * Handler callback that relabels the star center title bar's text button: message 100022 sets the
 * weekly rank label, 100023 the monthly one, and others change nothing.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 排行切换回调
 */
class StarCenterRankHandlerCallback implements Handler.Callback
{

	final StarCenterActivity activity;

	StarCenterRankHandlerCallback(final StarCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 100022:
			activity.titleBar.setTextButtonText("周排行");
			break;
		case 100023:
			activity.titleBar.setTextButtonText("月排行");
			break;
		}

		return false;
	}
}

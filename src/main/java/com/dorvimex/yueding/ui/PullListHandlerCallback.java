/*
 * Handler callback for PullListContainerView2. Every message falls to the default case and returns
 * false, so Handler's own handleMessage runs.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class PullListHandlerCallback implements Handler.Callback
{
	final PullListContainerView2 view;

	PullListHandlerCallback(PullListContainerView2 pullListContainerView)
	{
		view = pullListContainerView;
	}

	@Override
	public boolean handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			return false;
		}
	}
}

/*
 * Handler callback for the future-star list view. Every message reaches the default case and
 * returns false, so Handler falls back to its own handleMessage.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class FutureStarHandlerCallback implements Handler.Callback
{
	final FutureStarListView view;
	
	FutureStarHandlerCallback(FutureStarListView futurestarlistview)
	{
		view = futurestarlistview;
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

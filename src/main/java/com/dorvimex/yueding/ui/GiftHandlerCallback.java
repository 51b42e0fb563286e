/*
 * Handler callback for the gift animation view. It handles no message itself and returns false for
 * every message, so Handler's own handleMessage runs.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class GiftHandlerCallback implements Handler.Callback
{
	final GiftAnimationView view;

	GiftHandlerCallback(GiftAnimationView giftanimationview)
	{
		view = giftanimationview;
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

/*
 * Handler callback for SquareCompetitionActivity that acts on no message code; every message falls
 * through and false is returned, leaving it to the Handler itself.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class SquareCompetitionHandlerCallback implements Handler.Callback
{

	final SquareCompetitionActivity activity;

	SquareCompetitionHandlerCallback(final SquareCompetitionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		default:
			break;

		}

		return false;
	}

}

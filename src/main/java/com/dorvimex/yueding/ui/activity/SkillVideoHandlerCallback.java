/*
 * Handler callback for SeeStarSkillVideoActivity: message 110 stops the video view when one
 * exists.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

class SkillVideoHandlerCallback implements Handler.Callback
{

	final SeeStarSkillVideoActivity activity;

	SkillVideoHandlerCallback(final SeeStarSkillVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 110:
			if (activity.videoView != null) {
				activity.videoView.stop();
			}

			break;
		default:
			break;

		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}

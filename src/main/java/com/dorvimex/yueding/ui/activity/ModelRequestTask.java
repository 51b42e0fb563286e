/*
 * Runnable that, when run, passes its stored position to MsgCenterManager.markUnreadAsRead and
 * does nothing else with the activity.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.model.MsgCenterManager;

class ModelRequestTask implements Runnable
{

	final RightMenuChildActivity activity;
	final int position;

	ModelRequestTask(final RightMenuChildActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run()
	{
		MsgCenterManager.markUnreadAsRead(position);
	}
}

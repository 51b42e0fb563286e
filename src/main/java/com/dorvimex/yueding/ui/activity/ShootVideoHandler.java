/*
 * Handles ShootVideoActivity's recording messages: 20001 passes the recorder's output path to
 * finishRecording, 20002 shows a cancel toast and calls finishRecording with null, and other codes
 * are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;

class ShootVideoHandler extends Handler
{

	final ShootVideoActivity activity;

	ShootVideoHandler(final ShootVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 20001:
			// The output path is read from the recorder when the message is handled, not carried
			// in the message.
			Logger.debug(ShootVideoActivity.TAG, "录制完成， 文件名: " + activity.recorderView.getOutputPath());
			activity.finishRecording(activity.recorderView.getOutputPath());
			break;

		case 20002:
			Logger.debug(ShootVideoActivity.TAG, "录制失败或取消!");
			AppUtils.showToast(activity, "录制取消!", Toast.LENGTH_SHORT);
			activity.finishRecording(null);
			break;

		default:
			break;
		}
	}
}

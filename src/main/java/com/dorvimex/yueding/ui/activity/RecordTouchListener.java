/*
 * Press-and-hold recording control: pressing shows the cancel hint and starts recording, and
 * releasing either cancels or stops depending on how far the finger slid.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener
{

	final ShootVideoActivity activity;

	RecordTouchListener(final ShootVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			activity.cancelText.setVisibility(View.VISIBLE);
			// touchStartY keeps the press position. touchStartX starts at the press Y and holds the
			// latest Y during MOVE.
			activity.touchStartY = event.getY();
			activity.touchStartX = event.getY();
			activity.recorderView.startRecord();
		} else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			activity.cancelText.setVisibility(View.GONE);
			// An upward slide of more than 70 px cancels: pressing at y=500 and releasing at y=420
			// gives 80, so cancelRecord runs; anything less stops normally.
			if ((activity.touchStartY - activity.touchStartX) > 70)
			{
				activity.recorderView.cancelRecord();
			} else
			{
				activity.recorderView.stopRecord();
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			activity.touchStartX = event.getY();
			activity.cancelText.setVisibility(View.VISIBLE);
		}
		// Returning true keeps this view receiving the MOVE and UP events of the gesture.
		return true;
	}

}

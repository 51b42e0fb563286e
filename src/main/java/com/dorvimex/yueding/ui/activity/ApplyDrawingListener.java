/*
 * Routes the withdrawal view's callbacks into StarCenterActivity. Success and dismiss both go back
 * through handleBack, success also shows a short toast, and confirm moves on to the identity step
 * with the entered amount.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.ApplyDrawingView;
import com.dorvimex.yueding.utils.AppUtils;

class ApplyDrawingListener implements ApplyDrawingView.DrawingListener
{

	final StarCenterActivity activity;

	ApplyDrawingListener(final StarCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApplySuccess()
	{
		activity.handleBack();
		AppUtils.showToast(activity, activity.getString(R.string.apply_drawing_success), Toast.LENGTH_SHORT);
	}

	@Override
	public void onDismiss()
	{
		activity.handleBack();
	}

	@Override
	public void onConfirm(final String drawingCash)
	{
		// Resets the drawing view and clears the activity's reference before the identity step, so
		// later null checks on that field find it gone.
		if (activity.applyDrawingView != null)
		{
			activity.applyDrawingView.reset();
			activity.applyDrawingView = null;
		}

		activity.showIdentityAuth(drawingCash);
	}
}

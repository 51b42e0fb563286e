/*
 * Maps StarCenterView action codes to StarCenterActivity screens: codes 2, 3, 6 and 9 call show
 * methods, 8 opens MySkillActivity, and any other code is ignored.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.ui.StarCenterView;

class StarCenterViewListener implements StarCenterView.OnActionListener
{

	final StarCenterActivity activity;

	StarCenterViewListener(final StarCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(final int actionType)
	{
		Intent intent;

		switch (actionType)
		{
		case 2:
			activity.showDoOrder();
			break;
		case 3:
			activity.showIncome();
			break;
		case 6:
			activity.showDiscoverUser();
			break;
		case 9:
			activity.showApplyDrawing();
			break;
		case 8:
			// Resets lastViewType to 0 before launching; the result comes back under request code
			// 40002.
			activity.lastViewType = 0;
			intent = new Intent(activity, MySkillActivity.class);
			activity.startActivityForResult(intent, 40002);
			break;
		default:
			break;
		}
	}
}

/*
 * Cancel button of the order dialog: it closes the dialog, logs the enter-home analytics event,
 * sets the guide to step 4 and reports step 1 to the step listener if one is set.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class OrderCancelClickListener implements View.OnClickListener {
	final GuideMessageHandler owner;

	OrderCancelClickListener(GuideMessageHandler guideMessageHandler) {
		this.owner = guideMessageHandler;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.dismissSafely(owner.owner.context, owner.owner.dialog);
		MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(),
				"guide_video_enter_home");
		owner.owner.step = 4;
		if (owner.owner.stepListener != null) {
			owner.owner.stepListener.onStep(1);
		}
	}
}

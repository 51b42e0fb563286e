/*
 * Click handler for one skill choice in the guide. It logs an analytics event, moves the guide to
 * step 2 and plays that step, and hides the user info view. It then stores the skill at its bound
 * index and closes the comment dialog.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GuideUserChooseListener implements View.OnClickListener {
	final GuideViewShiping owner;
	final int position;

	GuideUserChooseListener(GuideViewShiping guideViewShiping, int index) {
		this.owner = guideViewShiping;
		this.position = index;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_chose_user");
		owner.step = 2;
		owner.playCurrentStep();
		if(owner.userInfoView != null){
			owner.userInfoView.setVisibility(View.GONE);
		}
		owner.category = (StarSkill) owner.skillList.get(position);
		
		DialogHelper.dismissSafely(owner.context, owner.commentDialog);
	}
}

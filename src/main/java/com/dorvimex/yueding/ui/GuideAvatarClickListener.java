/*
 * Click handler for one avatar in the guide's actor grid: it stores the actor at its bound index
 * as the comment actor, shows the user info and hides the grid.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;

class GuideAvatarClickListener implements View.OnClickListener {
	final GuideUserListCallback owner;
	final int position;

	GuideAvatarClickListener(GuideUserListCallback guideUserListCallback,
			int index) {
		this.owner = guideUserListCallback;
		this.position = index;
	}

	@Override
	public void onClick(View view) {
		owner.owner.commentActor = (UserProfile) owner.owner.actorList
				.get(position);
		owner.owner.showUserInfo();
		owner.owner.actorsLayout.setVisibility(View.GONE);
	}
}

/*
 * Handles clicks on the actor name in a custom-challenge row. Unless the actor is the adapter's
 * current user, it opens UserHomepageActivity with the order's actor under the "user_data" extra.
 * When the adapter's context is an Activity, it also applies the transition that AppUtils selects
 * for type 2.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 约战明星点击
 */
class ActorClickListener implements View.OnClickListener {
	final DynamicFeedAdapter adapter;

	UserProfile actorInfo;
	private RushOrder dynamicInfo;

	ActorClickListener(DynamicFeedAdapter adapter, UserProfile userInfo,
			RushOrder dynamicInfo2) {
		this.adapter = adapter;
		actorInfo = userInfo;
		dynamicInfo = dynamicInfo2;
	}

	public void onClick(View v) {
		// The self-check reads actorInfo while the extra below comes from
		// dynamicInfo.getActorInfo(). The adapter builds this listener from item.getActorInfo()
		// and the same item, so both refer to one actor. A null currentUser lets every click
		// navigate.
		if (adapter.currentUser == null
				|| adapter.currentUser.getUserId() != actorInfo.getUserId()) { // 非自己
			Intent i = new Intent(adapter.context, UserHomepageActivity.class);
			i.putExtra("user_data",
					dynamicInfo.getActorInfo());
			adapter.context.startActivity(i);

			if (adapter.context instanceof Activity) {
				AppUtils.overridePendingTransitionByType(
						(Activity) adapter.context, 2);
			}
		}
	}
}

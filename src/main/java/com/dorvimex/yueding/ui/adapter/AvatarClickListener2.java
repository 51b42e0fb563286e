/*
 * Opens the tapped user's homepage from a feed row's avatar, passing the UserProfile as
 * "user_data", unless that user is the adapter's current user. It behaves the same as the name
 * listener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 头像点击
 */
class AvatarClickListener2 implements View.OnClickListener {
	final DynamicFeedAdapter adapter;

	UserProfile userInfo;

	AvatarClickListener2(DynamicFeedAdapter adapter, UserProfile user) {
		this.adapter = adapter;
		userInfo = user;
	}

	public void onClick(View v) {
		// currentUser is read when the click happens, not when the row is bound, so setCurrentUser
		// affects rows already on screen. If it is null, every avatar click navigates.
		if (adapter.currentUser == null
				|| adapter.currentUser.getUserId() != userInfo.getUserId()) { // 非自己
			Intent i = new Intent(adapter.context, UserHomepageActivity.class);
			i.putExtra("user_data", userInfo);
			adapter.context.startActivity(i);

			if (adapter.context instanceof Activity) {
				AppUtils.overridePendingTransitionByType(
						(Activity) adapter.context, 2);
			}
		}
	}
}

/*
 * Handles the chat button on a profile page. Without a login it opens LoginActivity with
 * transition type 1; otherwise it opens ChatActivity with the profile under "star_data_key" and
 * transition type 2.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.ui.activity.ChatActivity;
import com.dorvimex.yueding.utils.AppUtils;

class StarChatClickListener implements View.OnClickListener {
	final StarVideoPagerAdapter adapter;
	final UserProfile starInfo;

	StarChatClickListener(StarVideoPagerAdapter adapter, UserProfile starInfo) {
		this.adapter = adapter;
		this.starInfo = starInfo;
	}

	@Override
	public void onClick(View view) {
		if (!AppUtils.isUserLoggedIn(adapter.context)) {
			adapter.context.startActivity(new Intent(adapter.context,
					LoginActivity.class));
			if ((adapter.context instanceof Activity)) {
				AppUtils.overridePendingTransitionByType(
						(Activity) adapter.context, 1);
			}
		} else {
			Intent localIntent = new Intent();
			localIntent.setClass(adapter.context, ChatActivity.class);
			// The profile may be null here if the page had no profile data.
			localIntent.putExtra("star_data_key", starInfo);
			adapter.context.startActivity(localIntent);
			if ((adapter.context instanceof Activity)) {
				AppUtils.overridePendingTransitionByType(
						(Activity) adapter.context, 2);
			}
		}
	}
}

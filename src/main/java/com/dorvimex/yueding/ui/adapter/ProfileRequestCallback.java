/*
 * Handles the profile response started by MessageProfileClickListener. When the response carries
 * user info, it opens UserHomepageActivity with that info under the "user_data" extra, using the
 * adapter's context reached through the parent listener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.utils.AppUtils;

class ProfileRequestCallback extends SimpleListener<UserDetailResponse> {
	final MessageProfileClickListener parentListener;

	ProfileRequestCallback(MessageProfileClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onSuccess(UserDetailResponse response, String tag) {
		if ((response != null) && (response.getUserInfo() != null)) {
			Intent it = new Intent(parentListener.adapter.context,
					UserHomepageActivity.class);
			it.putExtra("user_data", response.getUserInfo());
			parentListener.adapter.context.startActivity(it);
			// The transition is applied only when the context is an Activity; any other context
			// starts the page without it.
			if ((parentListener.adapter.context instanceof Activity)) {
				AppUtils.overridePendingTransitionByType(
						(Activity) parentListener.adapter.context, 2);
			}
		}
	}

	@Override
	public void onError(VolleyError error, String tag) {
	}

}

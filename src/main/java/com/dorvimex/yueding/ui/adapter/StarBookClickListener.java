/*
 * Handles the booking button on a profile page. A user who is not logged in is sent to
 * LoginActivity with transition type 1. Otherwise BookActivity starts with entry type 1 and the
 * profile under "book_type_star_data_key", using transition type 2.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.ui.activity.BookActivity;
import com.dorvimex.yueding.utils.AppUtils;

class StarBookClickListener implements View.OnClickListener {
	final StarVideoPagerAdapter adapter;
	final UserProfile starInfo;

	StarBookClickListener(StarVideoPagerAdapter adapter, UserProfile starInfo) {
		this.adapter = adapter;
		this.starInfo = starInfo;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isUserLoggedIn(adapter.context)) {
			adapter.context.startActivity(new Intent(adapter.context,
					LoginActivity.class));
			if ((adapter.context instanceof Activity)) {
				AppUtils.overridePendingTransitionByType(
						(Activity) adapter.context, 1);
			}

		} else {
			Intent localIntent = new Intent(adapter.context, BookActivity.class);
			localIntent.putExtra("book_type_enter_key", 1);
			// The profile may be null when the page had no profile data; it is passed on
			// unchanged.
			localIntent.putExtra("book_type_star_data_key", starInfo);
			adapter.context.startActivity(localIntent);
			if ((adapter.context instanceof Activity)) {
				AppUtils.overridePendingTransitionByType(
						(Activity) adapter.context, 2);
			}
		}
	}
}

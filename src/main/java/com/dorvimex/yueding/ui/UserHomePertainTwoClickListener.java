/*
 * Opens UserHomePertainActivity with the home page's userInfo and type_view_key 2. The sibling
 * listeners in this package differ only in this number, which runs from 2 to 6.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.ui.activity.UserHomePertainActivity;

class UserHomePertainTwoClickListener implements View.OnClickListener {

	final UserHomePageView homeView;

	UserHomePertainTwoClickListener(final UserHomePageView view) {
		homeView = view;
	}

	@Override
	public void onClick(View v) {
		homeView.intent = new Intent(homeView.context, UserHomePertainActivity.class);
		homeView.intent.putExtra("cur_home_user_info_key", homeView.userInfo);
		homeView.intent.putExtra("type_view_key", 2);
		homeView.context.startActivity(homeView.intent);
	}
	
}

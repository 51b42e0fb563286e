/*
 * Click handler for one guard-list row; it opens the profile of the UserProfile captured when the
 * row was bound, using the adapter's context.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.utils.IntentFactory;

class GuardItemClickListener implements View.OnClickListener {
	GuardItemClickListener(GuardListAdapter listAdapter, UserProfile user){
		this.adapter = listAdapter;
		this.user = user;
	}
	final GuardListAdapter adapter;
	
	final UserProfile user;
	@Override
	public void onClick(View v) {
		IntentFactory.openUserProfile(adapter.context, user);
	}

}

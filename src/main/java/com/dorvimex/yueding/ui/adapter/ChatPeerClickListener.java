/*
 * A click opens the profile of the UserProfile captured at construction, using the adapter's
 * context. Each row therefore needs its own instance.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.utils.IntentFactory;

class ChatPeerClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final UserProfile user;

	ChatPeerClickListener(ChatMessageAdapter adapter, UserProfile user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		IntentFactory.openUserProfile(adapter.context, this.user);
	}
}

/*
 * Behaves like ShareStarListener: each click opens the stored UserProfile through
 * IntentFactory.openUserProfile, using the chat adapter's context.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.utils.IntentFactory;

class ShareStarListenerCopy implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final UserProfile starInfo;

    ShareStarListenerCopy(ChatMessageAdapter owner, UserProfile starInfo) {
        this.owner = owner;
        this.starInfo = starInfo;
    }

    @Override
    public void onClick(View view) {
        IntentFactory.openUserProfile(owner.context, starInfo);
    }
}

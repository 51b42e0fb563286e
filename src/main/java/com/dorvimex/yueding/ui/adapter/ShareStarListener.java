/*
 * Opens the profile screen for the UserProfile captured at construction, through
 * IntentFactory.openUserProfile, whenever the bound view is clicked.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.utils.IntentFactory;

class ShareStarListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final UserProfile starInfo;

    ShareStarListener(ChatMessageAdapter owner, UserProfile starInfo) {
        this.owner = owner;
        this.starInfo = starInfo;
    }

    @Override
    public void onClick(View view) {
        IntentFactory.openUserProfile(owner.context, starInfo);
    }
}

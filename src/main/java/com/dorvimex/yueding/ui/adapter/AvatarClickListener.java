/*
 * Click handler for a competition row's initiator avatar: each click asks IntentFactory to open
 * the captured UserProfile, using the owning adapter's context.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.utils.IntentFactory;

class AvatarClickListener implements View.OnClickListener {
    final CompetitionListAdapter3 adapter;
    final UserProfile userInfo;

    AvatarClickListener(CompetitionListAdapter3 competitionListAdapter3, UserProfile userInfo) {
        this.adapter = competitionListAdapter3;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View arg0) {
        IntentFactory.openUserProfile(this.adapter.context, this.userInfo);
    }
}

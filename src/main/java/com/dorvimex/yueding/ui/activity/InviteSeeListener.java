/*
 * Title-bar button handler that reaches the activity through the invite-page listener and shows
 * its invite friends dialog.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class InviteSeeListener implements TitleBar.OnTitleListener {

    final MineInviteFriendsListener owner;

    InviteSeeListener(MineInviteFriendsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.activity.inviteFriendsView.showDialog();
    }
}

/*
 * Title-bar button handler that reaches the activity through the invite-page listener that created
 * it and opens the invite code input.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class InviteFillListener implements TitleBar.OnTitleListener {

    final MineInviteFriendsListener owner;

    InviteFillListener(MineInviteFriendsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.activity.showInviteCodeInput();
    }
}

/*
 * Handler callback for InviteFriendsView that handles no message, since returning false leaves
 * each message to the Handler's own handleMessage.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class InviteFriendsHandlerCallback implements Handler.Callback {
    final InviteFriendsView inviteView;

    InviteFriendsHandlerCallback(InviteFriendsView inviteView) {
        this.inviteView = inviteView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}

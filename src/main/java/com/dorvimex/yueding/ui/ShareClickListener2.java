/*
 * Click handler for InviteFriendsView that only closes the view's dialog through
 * DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShareClickListener2 implements View.OnClickListener {
    final InviteFriendsView inviteView;

    ShareClickListener2(InviteFriendsView inviteView) {
        this.inviteView = inviteView;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(inviteView.context, inviteView.dialog);
    }
}

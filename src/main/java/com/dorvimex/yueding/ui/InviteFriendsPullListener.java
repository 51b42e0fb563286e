/*
 * Drives paging for InviteFriendsView's pull list. Refresh resets offset to 0, load more advances
 * it by 10, and both then reload. The pull indicator is closed 800 ms later whether or not the
 * data has arrived.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.view.pulllistview.PullListView;

class InviteFriendsPullListener implements PullListView.OnRefreshListener {
    final InviteFriendsView inviteView;

    InviteFriendsPullListener(InviteFriendsView inviteView) {
        this.inviteView = inviteView;
    }

    @Override
    public void onRefresh() {
        inviteView.handler.postDelayed(new InviteRefreshRunnable(this), 800);
        inviteView.offset = 0;
        inviteView.loadFriends();
    }

    @Override
    public void onLoadMore() {
        inviteView.handler.postDelayed(new InviteLoadMoreRunnable(this), 800);
        inviteView.offset = inviteView.offset + 10;
        inviteView.loadFriends();
    }
}

/*
 * Posted 800 ms after a load more to end the list's loading state, whatever the request's outcome.
 */
package com.dorvimex.yueding.ui;

class InviteLoadMoreRunnable implements Runnable {
    final InviteFriendsPullListener listener;

    InviteLoadMoreRunnable(InviteFriendsPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.inviteView.finishLoad();
    }
}

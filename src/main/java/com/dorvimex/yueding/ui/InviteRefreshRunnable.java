/*
 * Posted 800 ms after a pull refresh to end the list's loading state, whatever the request's
 * outcome.
 */
package com.dorvimex.yueding.ui;

class InviteRefreshRunnable implements Runnable {
    final InviteFriendsPullListener listener;

    InviteRefreshRunnable(InviteFriendsPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.inviteView.finishLoad();
    }
}

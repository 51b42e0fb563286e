/*
 * Delayed check run after an "exit" command. It ends or closes the call only if the sender still
 * matches the current peer, compared as the decimal user id string.
 */
package com.dorvimex.yueding.ui.activity;

class LiveExitCheckTask implements Runnable {
    final LiveMessageHandler parent;
    final String from;

    LiveExitCheckTask(LiveMessageHandler parent, String from) {
        this.parent = parent;
        this.from = from;
    }

    @Override
    public void run() {
        if (parent.activity.peerUserInfo != null && from.equals("" + parent.activity.peerUserInfo.getUserId())) {
            parent.activity.endOrCloseCall();
        }
    }
}

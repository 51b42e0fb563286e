/*
 * Posted 800 ms after a refresh pull with network available; it makes the music picker refresh its
 * list display.
 */
package com.dorvimex.yueding.ui.activity;

class MusicRefreshRunnable implements Runnable {
    final MusicPullListener listener;

    MusicRefreshRunnable(MusicPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshList();
    }
}

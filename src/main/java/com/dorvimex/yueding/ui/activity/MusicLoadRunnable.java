/*
 * Posted 800 ms after a load-more pull with network available; it makes the music picker refresh
 * its list display.
 */
package com.dorvimex.yueding.ui.activity;

class MusicLoadRunnable implements Runnable {
    final MusicPullListener listener;

    MusicLoadRunnable(MusicPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshList();
    }
}

/*
 * Clears the detail view's isPlayingVideo flag; MessageHandlerCallback posts it 1500 ms after
 * handling message 1.
 */
package com.dorvimex.yueding.ui;

class ResetFlagRunnable implements Runnable {
    final MessageHandlerCallback outer;

    ResetFlagRunnable(MessageHandlerCallback messageHandlerCallback) {
        this.outer = messageHandlerCallback;
    }

    @Override
    public void run() {
        outer.outer.isPlayingVideo = false;
    }
}

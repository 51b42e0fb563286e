/*
 * Runnable that restarts automatic playback of the fullscreen video view when it is posted.
 */
package com.dorvimex.yueding.ui.activity;

class FullscreenRefreshTask implements Runnable {
    final VideoFullscreenActivity activity;

    FullscreenRefreshTask(VideoFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoPlayView.autoPlay();
    }
}

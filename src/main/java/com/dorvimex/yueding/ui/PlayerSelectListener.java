/*
 * Records the playback callback from each progress report in view.loadingListener;
 * VideoAutoStopListener later reads it to stop that player when it scrolls away.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.video.widget.PlaybackManager;

class PlayerSelectListener implements Callbacks.OnPlayProgressListener {
    final BestBookView view;

    PlayerSelectListener(BestBookView bestBookView) {
        this.view = bestBookView;
    }

    @Override
    public void onPlayProgress(PlaybackManager.PlaybackCallback playbackview, int i, long l) {
        view.loadingListener = playbackview;
    }
}

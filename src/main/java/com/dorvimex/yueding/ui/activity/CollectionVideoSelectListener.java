/*
 * Playback-progress listener that records the reporting callback as activity.player, which
 * CollectionScrollListener checks to stop that video when its row leaves the screen; progress and
 * total are not used.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.video.widget.PlaybackManager;

class CollectionVideoSelectListener implements Callbacks.OnPlayProgressListener {

    final CollectionLoadCallback loader;

    CollectionVideoSelectListener(CollectionLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onPlayProgress(PlaybackManager.PlaybackCallback cb, int progress, long total) {
        loader.activity.player = cb;
    }
}

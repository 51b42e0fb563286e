/*
 * Playback observer that relays each state change and position to the chat adapter's callback, and
 * on detach reports a null callback with state 0 and position 0.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.PlaybackObserver;

class VideoPlayerListener implements PlaybackObserver {
    final ChatMessageAdapter owner;

    VideoPlayerListener(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onDetach(PlaybackManager.PlaybackCallback playbackCallback) {
        // Both methods do nothing while the adapter has no callback.
        if (owner.callback != null) {
            owner.callback.onPlayProgress(null, 0, 0L);
        }
    }

    @Override
    public void onStateChanged(PlaybackManager.PlaybackCallback playbackCallback, int state, long position) {
        if (owner.callback != null) {
            owner.callback.onPlayProgress(playbackCallback, state, position);
        }
    }
}

/*
 * Playback observer shared by every video row of one DynamicFeedAdapter. It forwards each state
 * and progress change to the adapter's itemActionListener, and reports a detach as a null callback
 * with zero state and progress.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.PlaybackObserver;

/**
 * 视频播放回调
 */
class VideoPlayCallback implements PlaybackObserver {
	final DynamicFeedAdapter adapter;

	VideoPlayCallback(DynamicFeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onStateChanged(PlaybackManager.PlaybackCallback callback, int state,
			long progress) {
		// The listener is read on every event, so changes made with setItemActionListener apply at
		// once. A null listener ignores the event.
		if (adapter.itemActionListener != null) {
			adapter.itemActionListener.onPlayProgress(callback, state,
					progress);
		}
	}

	@Override
	public void onDetach(PlaybackManager.PlaybackCallback callback) {
		if (adapter.itemActionListener != null) {
			// On detach it reports a null callback with state 0 and progress 0.
			adapter.itemActionListener.onPlayProgress(null, 0, 0L);
		}
	}
}

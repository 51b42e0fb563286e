/*
 * Stores whichever player reports progress as the video list's current player, so the scroll
 * listener can stop that player once its row scrolls out of view.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.video.widget.PlaybackManager;

class FirstPlayerSelectListener implements Callbacks.OnPlayProgressListener {
	final VideoListLoadCallback2 owner;
	
	FirstPlayerSelectListener(VideoListLoadCallback2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPlayProgress(PlaybackManager.PlaybackCallback player, int position,
			long time) {
		owner.owner.currentPlayer = player;
	}
}

package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.AbsListView;

import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class VideoScrollListener implements PullListView.ScrollListener  {

	final VideoListView owner;
	
	VideoScrollListener(VideoListView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onScrollStart() {
		// Any scroll start stops playback. The cast assumes each player is a VideoPlayView.
		if (owner.currentPlayer != null) {
			((VideoPlayView) owner.currentPlayer).stop();
			owner.currentPlayer = null;
		}
	}

	// Stops the current player once its video is no longer among the visible rows.
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		long curVideoId = -1;
		if (visibleItemCount != 0 && totalItemCount != 0) {

			if (owner.currentPlayer != null 
					&& ((VideoPlayView) owner.currentPlayer).getVideoInfo() != null
					&& owner.listView != null) {
				curVideoId = ((VideoPlayView) owner.currentPlayer).getVideoInfo().getId();

				// Starts false, so the player is stopped when no visible row carries its video.
				// Otherwise a match sets true and breaks; each non-matching row with video info
				// sets false.
				boolean currentVisible = false;

				for (int i = 0; i < visibleItemCount; i++) {
					// Child i is the i-th visible row. Rows are matched through the CollectionItem
					// kept in each view's tag.
					View v = owner.listView.getChildAt(i);
					if (v != null) {
						if (v.getTag() != null) {
							CollectionItem item = (CollectionItem) v.getTag();
							if ((item != null) && (item.getRushOrder() != null) ) {
								VideoInfo videoInfo = item.getRushOrder().getVideoInfo();
								if (videoInfo != null) {
									if (videoInfo.getId() == curVideoId) {
										currentVisible = true;
										break;

									} else {
										currentVisible = false;
									}
								}
							}
						}
					}
				}

				if (!currentVisible && (owner.currentPlayer != null)) {
					((VideoPlayView) owner.currentPlayer).stop();
					owner.currentPlayer = null;
				}
			} else {
				// With no player, or one without video info, the shared PlaybackManager is
				// released on every scroll callback.
				PlaybackManager.getInstance().release();
			}

		}
	}

}

/*
 * Stops the playing video once its row scrolls off screen. On each scroll it reads the id of the
 * video held by activity.player and walks the visible child rows. It compares that id with the
 * VideoInfo of each row's CollectionItem tag, and if none match the player is stopped and cleared.
 * With no player, no video info or no list, PlaybackManager is released instead, and onReset stops
 * and clears any player.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 滚动事件 监听
 */
class CollectionScrollListener implements PullListView.ScrollListener {

    final CollectionActivity activity;

    CollectionScrollListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing is laid out yet, so there are no rows to compare against.
        if (visibleItemCount == 0 || totalItemCount == 0) {
            return;
        }

        // activity.player is held as a PlaybackCallback and is cast to VideoPlayView here, so it
        // must be one.
        if (activity.player == null || ((VideoPlayView) activity.player).getVideoInfo() == null
                || activity.listView == null) {
            PlaybackManager.getInstance().release();
            return;
        }

        long itemId = ((VideoPlayView) activity.player).getVideoInfo().getId();
        // This starts false. If no visible row carries the playing video, the video is stopped.
        boolean found = false;

        // the playing video stays only while its item is still on screen
        for (int i = 0; i < visibleItemCount; i++) {
            // Child index 0 is the first visible row, so the loop covers the visible rows in
            // order.
            View child = activity.listView.getChildAt(i);

            // Rows without a tag cannot be matched and are skipped.
            if (child == null || child.getTag() == null) {
                continue;
            }
            // A row tag must be a CollectionItem, or this cast throws ClassCastException.
            CollectionItem tag = (CollectionItem) child.getTag();
            if (tag != null && tag.getRushOrder() != null) {
                VideoInfo info = tag.getRushOrder().getVideoInfo();
                if (info != null) {
                    if (info.getId() == itemId) {
                        found = true;
                        break;
                    } else {
                        found = false;
                    }
                }
            }
        }

        if (!found && activity.player != null) {
            ((VideoPlayView) activity.player).stop();
            activity.player = null;
        }

    }

    @Override
    public void onReset() {
        // Reset stops playback even when the video row is still visible.
        if (activity.player != null) {
            ((VideoPlayView) activity.player).stop();
            activity.player = null;
        }
    }
}

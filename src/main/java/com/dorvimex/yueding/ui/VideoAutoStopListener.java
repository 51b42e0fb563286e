/*
 * Stops inline video playback when its list item leaves the screen. It reads the player that
 * PlayerSelectListener stored in view.loadingListener, assuming that player is a VideoPlayView. On
 * each scroll it compares the player's video id with the video of each visible row; when no row
 * matches, it stops the player and clears the field. Any new scroll gesture stops the current
 * player at once.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.AbsListView;

import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class VideoAutoStopListener implements PullListView.ScrollListener {
    final BestBookView view;

    VideoAutoStopListener(BestBookView bestBookView) {
        this.view = bestBookView;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Empty or unlaid-out list states are ignored entirely.
        if (visibleItemCount != 0 && totalItemCount != 0) {
            // With no active player, no video info or no list, the code falls through and releases
            // the shared PlaybackManager instead.
            if (view.loadingListener != null && ((VideoPlayView) view.loadingListener).getVideoInfo() != null && view.listView != null) {
                long l = ((VideoPlayView) view.loadingListener).getVideoInfo().getId();
                // flag starts false. If no visible child carries the playing video, playback stops.
                boolean flag = false;
                // keep the video playing only while its item is still among the visible children
                for (int index = 0; ; index++) {
                    if (index >= visibleItemCount) {
                        break;
                    }
                    View childView = view.listView.getChildAt(index);
                    // Rows are matched through the CollectionItem stored as each child's tag; rows
                    // without a rush order or video are skipped.
                    if (childView != null && childView.getTag() != null) {
                        Object obj = childView.getTag();
                        if (obj != null && ((CollectionItem) obj).getRushOrder() != null) {
                            VideoInfo videoInfo = ((CollectionItem) obj).getRushOrder().getVideoInfo();
                            if (videoInfo != null) {
                                if (videoInfo.getId() == l) {
                                    flag = true;
                                    break;
                                }
                                flag = false;
                            }
                        }
                    }
                }

                if (!flag && view.loadingListener != null) {
                    ((VideoPlayView) view.loadingListener).stop();
                    view.loadingListener = null;
                }
                return;
            }
            PlaybackManager.getInstance().release();
        }
    }

    @Override
    public void onScrollStart() {
        // Scrolling of any kind stops the player; clearing the field keeps onScroll from stopping
        // it twice.
        if (view.loadingListener != null) {
            ((VideoPlayView) view.loadingListener).stop();
            view.loadingListener = null;
        }
    }
}

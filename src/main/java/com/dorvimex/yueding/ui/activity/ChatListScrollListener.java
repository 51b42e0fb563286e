/*
 * Keeps the chat's single inline video player tied to what is on screen. While the list scrolls,
 * it stops and clears the activity's video widget once no visible row holds that video's message.
 * When there is no widget to track, it releases the shared playback manager instead. Rows carry
 * their MessageInfo as the view tag, and the URL match reads that tag.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.videoplay.newwidget.NewVideoPlayView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class ChatListScrollListener implements PullListView.OnListScrollListener {
    final ChatActivity activity;

    ChatListScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Stops and forgets the current widget; with no widget this does nothing.
     */
    @Override
    public void onStopVideo() {
        if (activity.videoWidget != null) {
            ((NewVideoPlayView) activity.videoWidget).stopPlayback();
            activity.videoWidget = null;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // An empty list, or one with no visible rows yet, changes nothing, so a playing video
        // keeps running.
        if (visibleItemCount == 0 || totalItemCount == 0) {
            return;
        }
        if (activity.videoWidget != null && ((NewVideoPlayView) activity.videoWidget).getVideoInfo() != null
                && activity.msgListView != null) {
            String videoUrl = ((NewVideoPlayView) activity.videoWidget).getVideoInfo().getVideoUrl();
            // Stays visible unless a tagged child that does not play this video is seen before a matching one
            boolean isShow = activity.videoWidget != null;
            for (int index = 0; index < visibleItemCount; index++) {
                View child = activity.msgListView.getChildAt(index);
                if (child == null || child.getTag() == null) {
                    continue;
                }
                MessageInfo tag = (MessageInfo) child.getTag();
                if (tag != null) {
                    // Any visible row whose message has the playing URL keeps the player. For
                    // example, rows tagged other then playing leave it shown, rows tagged other
                    // then other hide it, and rows with no tags at all leave it shown.
                    if (videoUrl.equals(tag.getVideoUrl())) {
                        isShow = true;
                        break;
                    }
                    isShow = false;
                }
            }
            // Clearing the field after stopping means later scrolls find no widget and fall
            // through to the playback manager release.
            if (!isShow && activity.videoWidget != null) {
                ((NewVideoPlayView) activity.videoWidget).stopPlayback();
                activity.videoWidget = null;
            }
            return;
        }
        // Reached when there is no widget, no video info or no list view, and then the shared
        // manager is released on every such scroll event.
        PlaybackManager.getInstance().release();
    }
}

/*
 * Moves the detail view to the next competition video once playback has finished, unless
 * isPlayingVideo is set. It wraps the index around the list, plays that entry's video, copies its
 * joined user, vote count and rank info into the view, then refreshes the vote panel and share
 * content.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.RankInfo;

class NextVideoRunnable implements Runnable {
    final VideoCompletionListener outer;

    NextVideoRunnable(VideoCompletionListener videoCompletionListener) {
        this.outer = videoCompletionListener;
    }

    @Override
    public void run() {
        if (!outer.outer.isPlayingVideo) {
            if (outer.outer.matchVideos != null) {
                // 8 is View.GONE: the no-entries placeholder is hidden while a list exists.
                outer.outer.noJoinVideoImage.setVisibility(8);
                int mVideosSize = outer.outer.matchVideos.size();
                if (mVideosSize > 0) {
                    // Modulo wraps back to the first video, e.g. with 3 videos index 2 becomes
                    // (2+1)%3 = 0.
                    outer.outer.currentIndex = (outer.outer.currentIndex + 1) % mVideosSize;
                    outer.outer.playVideo(((RankInfo) outer.outer.matchVideos.get(outer.outer.currentIndex)).getVideoInfo());
                    outer.outer.joinUser = ((RankInfo) outer.outer.matchVideos.get(outer.outer.currentIndex)).getJoinUserInfo();
                    outer.outer.userVoteCount = ((RankInfo) outer.outer.matchVideos.get(outer.outer.currentIndex)).getUserToVideoCount();
                    outer.outer.currentMatchVideo = (RankInfo) outer.outer.matchVideos.get(outer.outer.currentIndex);
                    outer.outer.refreshVoteItem();
                    outer.outer.shareToFriends();
                    return;
                }
                return;
            }
            // A null list shows the no-entries placeholder (0 is View.VISIBLE).
            outer.outer.noJoinVideoImage.setVisibility(0);
        }
    }
}

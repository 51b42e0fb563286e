/*
 * Receives selections from the competition video list and applies them to the detail view: the
 * view's list is replaced, the selected index and comments are stored, and the chosen entry is
 * played when the index is valid. The drawer is then toggled and the vote panel and share content
 * refreshed.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.RankInfo;

import java.util.List;

class VideoListCallback implements CompetitionVideoListView.CompetitionListener {
    final CompetitionDetailView outer;

    VideoListCallback(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onVideoSelected(List<RankInfo> matchVideos, int currentIndex, String[] comments) {
        outer.matchVideos.clear();
        outer.matchVideos.addAll(matchVideos);
        outer.currentIndex = currentIndex;
        outer.comments = comments;
        // The index must fall inside the list, e.g. index 3 of 3 entries skips playback and leaves
        // the placeholder as it was.
        if (!(matchVideos == null || matchVideos.size() <= 0 || currentIndex >= matchVideos.size())) {
            outer.noJoinVideoImage.setVisibility(8);
            outer.joinUser = ((RankInfo) matchVideos.get(currentIndex)).getJoinUserInfo();
            outer.userVoteCount = ((RankInfo) matchVideos.get(currentIndex)).getUserToVideoCount();
            outer.currentMatchVideo = (RankInfo) matchVideos.get(currentIndex);
            outer.playVideo(((RankInfo) matchVideos.get(currentIndex)).getVideoInfo());
        }
        outer.toggleDrawer();
        outer.refreshVoteItem();
        outer.shareToFriends();
    }

    @Override
    public void onVoteStateChanged(int voteState, int joinState) {
        // Both states are stored before updateJoinButton reads them.
        outer.joinState = joinState;
        outer.voteState = voteState;
        outer.updateJoinButton();
    }
}

/*
 * Delayed task posted by StarSkillRefreshListener.onRefresh. It marks the list as having no more
 * data when hasMore is false, then ends the refresh animations.
 */
package com.dorvimex.yueding.ui;

/**
 * 档片详情
 */
class StarSkillStopRefreshTask implements Runnable {
    final StarSkillRefreshListener refreshListener;

    StarSkillStopRefreshTask(StarSkillRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        // hasMore is read as it stands after 800 ms, so it may still reflect an earlier response.
        if(!refreshListener.listView.hasMore) {
            refreshListener.listView.listView.setNoMoreData();
        }
        refreshListener.listView.onRefreshFinished();
    }
}

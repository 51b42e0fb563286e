/*
 * Handles pulls on the group chat list without fetching anything. A pull-down only schedules the
 * pull indicator to finish after 800 ms, and load-more does nothing.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.view.pulllistview.PullListView;

class GroupChatPullListener implements PullListView.OnRefreshListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatPullListener(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        //模拟请求中
        this.activity.handler.postDelayed(new GroupChatRefreshTask(this), 800);
    }
    
    @Override
    public void onLoadMore() {
    }
}

/*
 * Pull-down refresh on the online page. It schedules the refresh indicator to stop after a fixed
 * 800 ms, however long the reload started here takes to answer. onLoadMore does nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.view.pulllistview.PullListView;

class OnlineRefreshListener implements PullListView.OnRefreshListener {
    
    final MySkillPagerAdapter parent;
    
    OnlineRefreshListener(MySkillPagerAdapter parent) {
        this.parent = parent;
    }
    
    @Override
    public void onRefresh() {
        parent.handler.postDelayed(new OnlineRefreshCompleteRunnable(this), 800);
        parent.loadOnlineSkills();
    }
    
    @Override
    public void onLoadMore() {
    }
}

/*
 * Pull-down refresh on the offline page. It schedules the refresh indicator to stop after a fixed
 * 800 ms, however long the reload started here takes to answer. onLoadMore does nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.view.pulllistview.PullListView;

class OfflineRefreshListener implements PullListView.OnRefreshListener {
    
    final MySkillPagerAdapter parent;
    
    OfflineRefreshListener(MySkillPagerAdapter parent) {
        this.parent = parent;
    }
    
    @Override
    public void onRefresh() {
        parent.handler.postDelayed(new OfflineRefreshCompleteRunnable(this), 800);
        parent.loadOfflineSkills();
    }
    
    @Override
    public void onLoadMore() {
    }
}

/*
 * Drives pull-to-refresh and load-more for StarSkillListView. Each action requests a page of 10
 * for the list's typeId and schedules a task 800 ms later on the list's handler.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 档片详情
 */
class StarSkillRefreshListener implements PullListView.OnRefreshListener {
    final StarSkillListView listView;

    StarSkillRefreshListener(StarSkillListView listView) {
        this.listView = listView;
    }

    @Override
    public void onRefresh() {
        // The stop task runs after a fixed 800 ms, whether or not the response has arrived.
        listView.handler.postDelayed(new StarSkillStopRefreshTask(this), 800);
        ApiManager.getInstance().loadTagged(new SkillDetailRefreshCallback(this), listView.typeId, 0, 10);
    }

    @Override
    public void onLoadMore() {
        listView.handler.postDelayed(new ReloadRunnable(this), 800);

        // The offset is advanced before the request, so the first load-more asks for offset 10 and
        // the next for 20.
        listView.offset += 10;
        ApiManager.getInstance().loadTagged(new SkillDetailLoadMoreCallback(this), listView.typeId, listView.offset, 10);

    }  }

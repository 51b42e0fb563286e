/*
 * Pull list listener for CompetitionVideoListView. Each pull starts a fetch and also schedules the
 * indicators to stop after 800 ms, whenever the response arrives.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class CompetitionRefreshListener implements PullListView.OnRefreshListener {

    final CompetitionVideoListView view;

    CompetitionRefreshListener(CompetitionVideoListView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.handler.postDelayed(new CompetitionRefreshDoneTask(this), 800L);
        view.offset = 0;
        ApiManager.getInstance().loadSpan(new CompetitionRefreshCallback(this), view.competitionInfo.getId(), view.offset, CompetitionVideoListView.PAGE_SIZE, 2);
    }

    @Override
    public void onLoadMore() {
        view.handler.postDelayed(new CompetitionLoadMoreDoneTask(this), 800L);
        // The next offset is the adapter's row count, e.g. with 30 rows loaded it requests from 30
        // onward, LOAD_MORE_PAGE_SIZE rows at a time.
        view.offset = view.adapter.getCount();
        ApiManager.getInstance().loadSpan(new CompetitionLoadMoreCallback(this), view.competitionInfo.getId(), view.offset, CompetitionVideoListView.LOAD_MORE_PAGE_SIZE, 2);

    }

}

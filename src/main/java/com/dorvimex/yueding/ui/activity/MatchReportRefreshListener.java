/*
 * Pull-list refresh handler for the match report. Each refresh posts an 800 ms task that stops the
 * refresh state and reloads related data for the activity's competition id; load-more does
 * nothing.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class MatchReportRefreshListener implements PullListView.OnRefreshListener {
    final MatchReportActivity activity;

    MatchReportRefreshListener(MatchReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.postDelayed(new MatchReportDelayedRefresh(this), 800);
        ApiManager.getInstance().loadRelated(new MatchReportLoadMoreCallback(this), activity.competitionId);
    }

    @Override
    public void onLoadMore() {

    }
}

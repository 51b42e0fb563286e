/*
 * Runnable posted by the refresh listener that ends the pull list's refresh state after its delay,
 * whether or not the reload has answered.
 */
package com.dorvimex.yueding.ui.activity;

class MatchReportDelayedRefresh implements Runnable {

    final MatchReportRefreshListener owner;

    MatchReportDelayedRefresh(MatchReportRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.pullListView.stopRefresh();
    }
}

/*
 * Forwards a click on a hold-list row to the pager's match click listener, reached through the
 * callback that created it; that listener must already be set.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.bean2.CompetitionStats;

/**
 * 用户发布的比赛列表点击事件
 */
class HoldMatchItemClickListener implements CompetitionListAdapter3.CompetitionClickListener {

    final HoldMatchCallback callback;

    HoldMatchItemClickListener(HoldMatchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompetitionClick(CompetitionStats stats) {
       callback.pager.matchClickListener.onMatchClick(stats);
    }
}

/*
 * Passes a tapped hold-list row through the creating callback's pager to the pager's match click
 * listener, which must be set before any click.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.bean2.CompetitionStats;

/**
 * 用户发布的比赛列表点击事件
 */
class HoldMatchItemForwarder implements CompetitionListAdapter3.CompetitionClickListener {

    final HoldMatchCallback callback;

    HoldMatchItemForwarder(HoldMatchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompetitionClick(CompetitionStats item) {
        callback.pager.matchClickListener.onMatchClick(item);
    }
}

/*
 * Forwards a match tapped in the competition pager to CompetitionTabView's listener. That listener
 * must be set before any tap, because it is not null-checked.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.ui.adapter.CompetitionPagerAdapter;

class CompetitionTabSelectListener implements
        CompetitionPagerAdapter.OnMatchClickListener {
    final CompetitionTabView tabView;

    CompetitionTabSelectListener(CompetitionTabView view) {
        tabView = view;
    }

    @Override
    public void onMatchClick(CompetitionStats stats) {
        tabView.listener.onSelect(stats);
    }
}

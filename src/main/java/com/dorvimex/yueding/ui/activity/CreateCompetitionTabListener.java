/*
 * When a competition is picked in the tab view, it shows the create view and binds the picked
 * stats to it with false as the second argument; the bind is skipped if there is still no create
 * view.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.ui.CompetitionTabView;

class CreateCompetitionTabListener implements CompetitionTabView.OnSelectListener {

    final CreateCompetitionActivity activity;

    CreateCompetitionTabListener(CreateCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(CompetitionStats comp) {
        activity.showCreateView();
        if (activity.createView != null) {
            activity.createView.bindCompetition(comp, false);
        }
    }
}

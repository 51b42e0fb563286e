/*
 * Opens a clicked broadcast's competition through MainApp.goToLocalPage with page code 403, so
 * clicking the broadcast of the competition already shown does nothing.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.BoardcastView;

class CompetitionBroadcastListener implements BoardcastView.BoardcastListener {

    final CompetitionDetailActivity activity;

    CompetitionBroadcastListener(CompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoardcastClicked(long cid) {
        if (activity.competitionId != cid) {
            MainApp.getInstance().goToLocalPage(activity, 403, cid, null);
        }
    }
}

/*
 * Click handler that calls adjustInputMode on the detail view and then closes the vote dialog.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class VoteClickListener implements View.OnClickListener {
    final CompetitionDetailView outer;

    VoteClickListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onClick(View v) {
        outer.adjustInputMode();
        DialogHelper.dismissSafely(outer.context, outer.voteDialog);
    }
}

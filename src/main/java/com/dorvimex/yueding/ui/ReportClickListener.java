/*
 * Click handler that requests one vote for the current vote target in this competition with a cost
 * of 0, matching the count and cost arguments VoteSubmitListener passes, then closes the
 * vote-confirm dialog.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ReportClickListener implements View.OnClickListener {
    final CompetitionDetailView outer;

    ReportClickListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onClick(View v) {
        outer.requestVote(outer.competitionInfo.getId(), 1, outer.voteTarget.getUserId(), 0);
        DialogHelper.dismissSafely(outer.context, outer.voteConfirmDialog);
    }
}

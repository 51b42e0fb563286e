/*
 * Back-key handler that dismisses the detail view's vote dialog, not the vote-confirm dialog,
 * through DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShareDialogListener implements DialogHelper.BackKeyListener {
    final CompetitionDetailView outer;

    ShareDialogListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(outer.context, outer.voteDialog);
    }
}

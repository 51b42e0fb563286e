/*
 * Back-key handler for a dialog: pressing back dismisses the detail view's vote-confirm dialog
 * through DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GiftDialogListener implements DialogHelper.BackKeyListener {
    final CompetitionDetailView outer;

    GiftDialogListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(outer.context, outer.voteConfirmDialog);
    }
}

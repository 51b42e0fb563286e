/*
 * Click handler that only dismisses the detail view's vote-confirm dialog, going through
 * DialogHelper.dismissSafely with the view's context.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GiftClickListener implements View.OnClickListener {
    final CompetitionDetailView outer;

    GiftClickListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(outer.context, outer.voteConfirmDialog);
    }
}

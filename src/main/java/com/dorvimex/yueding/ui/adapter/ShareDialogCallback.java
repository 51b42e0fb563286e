/*
 * Back-key handler for the share tips dialog. It dismisses whichever dialog the adapter's
 * shareDialog field holds at that moment, through DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShareDialogCallback implements DialogHelper.BackKeyListener {
    final CompetitionListAdapter3 adapter;

    ShareDialogCallback(CompetitionListAdapter3 competitionListAdapter3) {
        this.adapter = competitionListAdapter3;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(this.adapter.context, this.adapter.shareDialog);
    }
}

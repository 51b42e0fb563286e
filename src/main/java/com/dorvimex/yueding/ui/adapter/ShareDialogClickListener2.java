/*
 * Button handler for the share tips dialog that dismisses the adapter's current shareDialog
 * through DialogHelper.dismissSafely, using the adapter's context.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShareDialogClickListener2 implements View.OnClickListener {
    final CompetitionListAdapter3 adapter;

    ShareDialogClickListener2(CompetitionListAdapter3 competitionListAdapter3) {
        this.adapter = competitionListAdapter3;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(this.adapter.context, this.adapter.shareDialog);
    }
}

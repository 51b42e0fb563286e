/*
 * Click handler that only closes the detail view's confirm dialog, without opening the recharge
 * screen as OpenClickListener does.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShareClickListener4 implements View.OnClickListener {
    final CompetitionDetailView outer;

    ShareClickListener4(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(outer.context, outer.confirmDialog);
    }
}

/*
 * When the attached dialog appears, posts DelayedShareRunnable on the detail view's handler, so
 * the guard dialog is dismissed 1500 ms later.
 */
package com.dorvimex.yueding.ui;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
    final CompetitionDetailView outer;

    DialogShowListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        outer.handler.postDelayed(new DelayedShareRunnable(this), 1500);
    }
}

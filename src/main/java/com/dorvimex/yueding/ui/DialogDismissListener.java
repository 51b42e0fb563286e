/*
 * Pauses the detail view's video each time the dialog it is attached to is dismissed, whatever
 * closed it.
 */
package com.dorvimex.yueding.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CompetitionDetailView outer;

    DialogDismissListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.pauseVideo();
    }
}

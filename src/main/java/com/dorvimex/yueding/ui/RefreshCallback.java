/*
 * Share callback for the detail view: when a share is cancelled, the view's play icon is put back
 * via resetPlayIcon.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.operate.ShareHelper;

class RefreshCallback implements ShareHelper.ShareCallback {
    final CompetitionDetailView outer;

    RefreshCallback(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onShareCancelled() {
        outer.resetPlayIcon();
    }
}

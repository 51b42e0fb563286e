/*
 * Home button handler for the match report screen that finishes the activity directly, with no
 * other back logic.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class MatchReportBackListener implements TitleBar.OnHomeListener {

    final MatchReportActivity activity;

    MatchReportBackListener(MatchReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}

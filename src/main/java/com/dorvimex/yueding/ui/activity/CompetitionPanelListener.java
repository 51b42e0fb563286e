/*
 * Reacts to the detail view through the CompetitionDetailCallback that created it: back finishes
 * the activity, and play state 1 or 2 sets the pressed or the normal left icon of the operate
 * panel, while other states leave the icon as it is.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.CompetitionDetailView;

class CompetitionPanelListener implements CompetitionDetailView.DetailListener {

    final CompetitionDetailCallback callback;

    CompetitionPanelListener(CompetitionDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBack() {
        callback.activity.finish();
    }

    @Override
    public void onPlayStateChanged(int status) {
        if (status == 1) {
            callback.activity.operatePanel
                    .setLeftIcon(R.drawable.chat_left_menu_pressed);
        } else if (status == 2) {
            callback.activity.operatePanel.setLeftIcon(R.drawable.chat_left_menu);
        }
    }
}

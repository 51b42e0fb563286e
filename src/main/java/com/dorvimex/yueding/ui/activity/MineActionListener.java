/*
 * First title-bar button handler that opens the activity's message dialog, and does nothing while
 * that view does not exist.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class MineActionListener implements TitleBar.OnFirstButtonListener {

    final MineActivity activity;

    MineActionListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.messageView != null) {
            activity.messageView.showDialog();
        }
    }
}

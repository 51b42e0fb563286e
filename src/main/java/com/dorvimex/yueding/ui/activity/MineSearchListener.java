/*
 * Sends the trimmed comment text as a feedback submission, using 0 as the user id when no user is
 * cached. The reply goes to a ComplaintListener built on this listener.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.TitleBar;

class MineSearchListener implements TitleBar.OnTitleListener {

    final MineActivity activity;

    MineSearchListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ApiManager.getInstance().submitFeedback(new ComplaintListener(this), 0L,
                activity.cachedUser == null ? 0L : activity.cachedUser.getUserId(), 0, 1, activity.commentView.getText().trim());
    }
}

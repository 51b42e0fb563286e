/*
 * Runnable that opens the detail view's drawer while the is_first_show_match_left_bar preference
 * is still true (its default) and the competition has videos. It then saves the flag as false, so
 * later runs do nothing.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.PreferenceUtil;

class ShowLeftBarTipTask implements Runnable {

    final CompetitionDetailView activity;

    ShowLeftBarTipTask(CompetitionDetailView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PreferenceUtil.getBoolean(
                activity.context, "is_first_show_match_left_bar", true)) {
            if (activity.matchVideos != null && activity.matchVideos.size() > 0) {
                activity.toggleDrawer();
                PreferenceUtil.saveBoolean(activity.context, "is_first_show_match_left_bar", false);
            }
        }
    }

}

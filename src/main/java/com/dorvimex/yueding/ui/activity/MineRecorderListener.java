/*
 * First title-bar button handler that starts FFmpegRecorderActivity from this activity and applies
 * transition type 2 through the shared helper.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

class MineRecorderListener implements TitleBar.OnFirstButtonListener {

    final MineActivity activity;

    MineRecorderListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(activity, FFmpegRecorderActivity.class);
        activity.startActivity(intent);
        AppUtils.overridePendingTransitionByType(activity, 2);
    }
}

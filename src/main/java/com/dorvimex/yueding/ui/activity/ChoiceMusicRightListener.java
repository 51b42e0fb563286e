/*
 * Confirms the music choice from the title bar. It stops and releases the list adapter's player
 * when an adapter exists, and then the activity returns its result.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class ChoiceMusicRightListener implements TitleBar.OnTitleListener {
    final ChoiceMusicActivity activity;

    ChoiceMusicRightListener(ChoiceMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.adapter != null) {
            activity.adapter.stopAndReleasePlayer();
        }
        activity.returnResult();
    }
}

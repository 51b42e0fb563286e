/*
 * Home button on ReleaseVideoActivity's title bar. It leaves the screen through exitWithCleanup
 * rather than by calling finish directly.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class ReleaseHomeListener implements TitleBar.OnHomeListener {

    final ReleaseVideoActivity activity;

    ReleaseHomeListener(ReleaseVideoActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick() {
        activity.exitWithCleanup();
    }
}

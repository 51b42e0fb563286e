/*
 * Runnable that logs under the detail view's tag and then calls performPlayClick on the video
 * view.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.Logger;

class StartVideoRunnable implements Runnable {
    final CompetitionDetailView outer;

    StartVideoRunnable(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void run() {
        Logger.debug(CompetitionDetailView.TAG, "startVideo-doClick");
        outer.videoPlayView.performPlayClick();
    }
}

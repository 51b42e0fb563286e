/*
 * Runnable that shows the detail view's danmu each time it runs.
 */
package com.dorvimex.yueding.ui;

class RefreshRunnable3 implements Runnable {
    final CompetitionDetailView outer;

    RefreshRunnable3(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void run() {
        outer.showDanmu();
    }
}

/*
 * Runnable that toggles the competition detail view's controls when a Handler runs it.
 */
package com.dorvimex.yueding.ui;

class DelayedRefreshTask implements Runnable {

    final CompetitionDetailView activity;

    DelayedRefreshTask(CompetitionDetailView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleControls();
    }

}

/*
 * Runnable that the listener posts 800 ms after a pull-down refresh starts; it stops both pull
 * indicators.
 */
package com.dorvimex.yueding.ui;

class CompetitionRefreshDoneTask implements Runnable {

    final CompetitionRefreshListener listener;

    CompetitionRefreshDoneTask(CompetitionRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.view.stopLoading();
    }

}

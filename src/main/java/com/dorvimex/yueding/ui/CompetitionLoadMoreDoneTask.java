/*
 * Runnable that the listener posts 800 ms after a load more starts; it stops both pull indicators.
 */
package com.dorvimex.yueding.ui;

class CompetitionLoadMoreDoneTask implements Runnable {

    final CompetitionRefreshListener listener;

    CompetitionLoadMoreDoneTask(CompetitionRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.view.stopLoading();
    }

}

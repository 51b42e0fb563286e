/*
 * Runs 800 ms after a hold load-more begins and stops the hold list's indicators, whether or not
 * the request has returned.
 */
package com.dorvimex.yueding.ui.adapter;

/**
 * 加载更多发起的赛事任务处理
 */
class HoldLoadDoneTask implements Runnable {

    final HoldPullListener listener;

    HoldLoadDoneTask(HoldPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.pager.finishHoldRefresh();
    }
}

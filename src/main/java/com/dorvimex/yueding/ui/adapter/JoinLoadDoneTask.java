/*
 * Runs 800 ms after a join load-more begins and stops the join list's indicators, whether or not
 * the request has returned.
 */
package com.dorvimex.yueding.ui.adapter;

/**
 * 加载更多加入的赛事任务处理
 */
class JoinLoadDoneTask implements Runnable {

    final JoinPullListener listener;

    JoinLoadDoneTask(JoinPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.pager.finishJoinRefresh();
    }
}

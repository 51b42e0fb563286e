/*
 * After a refresh with the network available, marks the hold list as out of data when holdHasMore
 * is false, then stops both indicators. holdHasMore is set by the first-load callback, not by
 * refresh.
 */
package com.dorvimex.yueding.ui.adapter;

/**
 * 有网络情况下刷新发起的赛事任务处理
 */
class HoldRefreshTask implements Runnable {

    final HoldPullListener listener;

    HoldRefreshTask(HoldPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.pager.holdHasMore) {
            listener.pager.holdListView.setNoMoreData();
        }
        listener.pager.finishHoldRefresh();
    }
}

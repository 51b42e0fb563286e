/*
 * After a refresh with the network available, marks the join list as out of data when joinHasMore
 * is false, then stops both indicators. joinHasMore is set by JoinMatchCallback, not by refresh.
 */
package com.dorvimex.yueding.ui.adapter;

/**
 * 有网络情况下刷新加入的赛事任务处理
 */
class JoinRefreshTask implements Runnable {

    final JoinPullListener listener;

    JoinRefreshTask(JoinPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.pager.joinHasMore) {
            listener.pager.joinListView.setNoMoreData();
        }
        listener.pager.finishJoinRefresh();
    }
}

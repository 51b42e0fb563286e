/*
 * Pull listener for the container view. Without a network it only schedules the no-network
 * runnable 800 ms later. With a network it schedules a done runnable for 800 ms later and starts a
 * reload or a next-page load.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class PullListContainerRefreshListener implements PullListView.OnRefreshListener {
    final PullListContainerView view;

    PullListContainerRefreshListener(PullListContainerView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        // 刷新监听
        if (!NetworkUtils.isNetworkAvailable(view.context)) {
            view.handler.postDelayed(new ShowNoNetworkRunnable(this), 800);
        } else {
            // The fixed 800 ms delay ends the indicator whenever the reply arrives.
            view.handler.postDelayed(new LoadMoreDoneRunnable(this), 800);
            view.refreshData();
        }
    }

    @Override
    public void onLoadMore() {
        // 加载监听
        if (!NetworkUtils.isNetworkAvailable(view.context)) {
            // No request is made here, so the page offset is left unchanged.
            view.handler.postDelayed(new NoNetworkRetryRunnable(this), 800);
        } else {
            view.handler.postDelayed(new RefreshDoneRunnable(this), 800);
            view.loadNextPage();
        }
    }
}

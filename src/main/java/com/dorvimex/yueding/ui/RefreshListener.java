/*
 * Pull list listener for ListContainerView that checks connectivity first. Without network it only
 * schedules a no-network task. Otherwise it schedules the matching done task and starts
 * refreshData or loadNextPage. Each posted task runs 800 ms later on the container's handler,
 * whenever the response arrives.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class RefreshListener implements PullListView.OnRefreshListener {

    final ListContainerView fragment;

    RefreshListener(ListContainerView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
            fragment.handler.postDelayed(new RefreshNoNetworkTask(this),
                    800L);
        } else {
            fragment.handler.postDelayed(new RefreshDelayTask(this),
                    800L);
            fragment.refreshData();
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
            fragment.handler.postDelayed(new LoadMoreNoNetworkTask(this),
                    800L);
        } else {
            fragment.handler.postDelayed(new LoadMoreDoneTask(this),
                    800L);
            fragment.loadNextPage();
        }
    }

}

/*
 * Pull-list listener whose action depends on the network. With no connection, both pull gestures
 * post a NoNetwork runnable 800 ms later that calls refreshList and shows a toast. With a
 * connection, both gestures call activity.initViews.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 刷新  监听
 */
class CollectionRefreshListener implements PullListView.OnRefreshListener {

    final CollectionActivity activity;

    CollectionRefreshListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.handler.postDelayed(new NoNetworkRefreshRunnable(this), 800);
        } else {
            activity.initViews();
        }

    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.handler.postDelayed(new NoNetworkLoadMoreRunnable(this), 800);
        } else {
            activity.initViews();
        }

    }
}

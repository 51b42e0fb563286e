/*
 * Pull-list listener that drives paged loading of collections in steps of 10 through the shared
 * activity.pageIndex offset. A refresh resets the offset to 0, and a load-more advances it by 10
 * before the request. Each gesture also posts a runnable that calls activity.refreshList 800 ms
 * later.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 分页 监听
 */
class CollectionPagingListener implements PullListView.OnRefreshListener {

    final CollectionActivity activity;

    CollectionPagingListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.postDelayed(new PullRefreshDoneRunnable(this), 800);
        activity.pageIndex = 0;
        ApiManager.getInstance().loadCollections(new CollectionRefreshCallback(this),
                activity.pageIndex, 10);
    }

    @Override
    public void onLoadMore() {
        activity.handler.postDelayed(new PullLoadDoneRunnable(this), 800);
        // CollectionLoadMoreCallback subtracts this 10 again if the page is empty or fails.
        activity.pageIndex += 10;
        ApiManager.getInstance().loadCollections(new CollectionLoadMoreCallback(this),
                activity.pageIndex, 10);
    }
}

/*
 * Handles the star list's pull refresh and load-more gestures for DiscoverPagerAdapter. While
 * offline, each gesture only posts a task that stops the indicators after 800 ms. While online, it
 * also posts such a task, removes the no-network header, clears loadingMore and sends a request
 * through ApiManager. A refresh asks for 12 items from index 0 with RefreshCallback; a load-more
 * first advances owner.offset by 12 and asks from there with LoadMoreCallback.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class PullRefreshListener implements PullListView.OnRefreshListener {
    final DiscoverPagerAdapter owner;

    PullRefreshListener(DiscoverPagerAdapter discoverPagerAdapter) {
        this.owner = discoverPagerAdapter;
    }

    @Override
    public void onRefresh() {
        Logger.e("", owner.pageType + owner.pageParam);
        if (!NetworkUtils.isNetworkAvailable(owner.context)) {
            owner.handler.postDelayed(new NoNetworkRefreshTask(this), 800);
        } else {
            // The indicators stop after a fixed 800 ms, whether or not the reply has come back by
            // then.
            owner.handler.postDelayed(new DelayedRefreshTask(this), 800);
            // noDataView is created in the owner's constructor, so every online gesture removes
            // the header and clears loadingMore.
            if (owner.noDataView != null) {
                owner.listView.removeHeaderView(owner.noDataView);
                owner.setLoadingMore(false);
            }
            ApiManager.getInstance().submitMessage(new RefreshCallback(this), 0L, 12, owner.pageType, owner.pageParam);
        }
    }
    
    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable(owner.context)) {
            owner.handler.postDelayed(new RefreshFinishTask(this), 800);
        } else {
            owner.handler.postDelayed(new LoadFinishTask(this), 800);
            if (owner.noDataView != null) {
                owner.listView.removeHeaderView(owner.noDataView);
                owner.setLoadingMore(false);
            }
            // With full pages, offset goes from 0 to 12 on the first load-more and to 24 on the
            // second, and each value is sent as the start index.
            owner.offset += 12;
            ApiManager.getInstance().submitMessage(new LoadMoreCallback(this), owner.offset, 12, owner.pageType, owner.pageParam);
        }
    }
}

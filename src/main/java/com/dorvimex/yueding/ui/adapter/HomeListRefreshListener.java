/*
 * Handles pull gestures on the latest list: each posts an 800 ms stop runnable on the host's
 * handler and requests 20 category-2 videos.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

class HomeListRefreshListener implements PullListView.OnRefreshListener {

    final HomePagerAdapter host;

    HomeListRefreshListener(HomePagerAdapter ha) {
        this.host = ha;
    }


    @Override
    public void onRefresh() {
        host.handler.postDelayed(new StopRefreshRunnable(this), 800);
        ApiManager.getInstance().loadByCategory(new RefreshResponseCallback(this), 2, 0, 20);
    }

    @Override
    public void onLoadMore() {
        host.handler.postDelayed(new StopLoadMoreRunnable(this), 800);
        // The offset advances before the request, so 0 becomes 20 and the next page starts at item
        // 20 whether or not it loads.
        host.offset = host.offset + 20;
        ApiManager.getInstance().loadByCategory(new LoadMoreResponseCallback(this), 2, host.offset, 20);
    }
}

/*
 * Turns pull and load-more gestures on the hold list into work. It checks the network once per
 * gesture and posts a task on the pager's handler that ends the indicator after 800 ms. When the
 * network is available, it also starts the request.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 发起的比赛的刷新回调
 */
class HoldPullListener implements PullListView.OnRefreshListener {

    final CompetitionPagerAdapter pager;

    HoldPullListener(CompetitionPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        //没网络
        if (!NetworkUtils.isNetworkAvailable(pager.context)) {
            pager.handler.postDelayed(new HoldNoNetworkRefreshTask(this), 800);
        } else {
            // The delayed task and the request run independently: the indicator stops after 800 ms
            // even if the answer comes later, and the callback updates the rows whenever it
            // arrives.
            pager.handler.postDelayed(new HoldRefreshTask(this), 800);
            pager.refreshHoldMatches();
        }
    }

    @Override
    public void onLoadMore() {
        //没网络
        if (!NetworkUtils.isNetworkAvailable(pager.context)) {
            pager.handler.postDelayed(new HoldNoNetworkLoadTask(this), 800);
        } else {
            pager.handler.postDelayed(new HoldLoadDoneTask(this), 800);
            pager.loadMoreHoldMatches();
        }
    }
}

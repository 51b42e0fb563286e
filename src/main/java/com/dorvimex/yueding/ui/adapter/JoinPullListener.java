/*
 * Turns pull and load-more gestures on the join list into work. It checks the network once per
 * gesture and posts a task on the pager's handler that ends the indicator after 800 ms. When the
 * network is available, it also sends the request.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 已加入的比赛的刷新回调
 */
class JoinPullListener implements PullListView.OnRefreshListener {

    final CompetitionPagerAdapter pager;

    JoinPullListener(CompetitionPagerAdapter pager) {
        this.pager = pager;
    }
    @Override
    public void onRefresh() {
        //没网络
        if (!NetworkUtils.isNetworkAvailable(pager.context)) {
            pager.handler.postDelayed(new JoinNoNetworkRefreshTask(this), 800);
        } else {
            // The indicator stops on this timer, not when the request answers, so a slow answer
            // updates the rows after the indicator is already gone.
            pager.handler.postDelayed(new JoinRefreshTask(this), 800);
            pager.refreshJoinMatches();
        }
    }

    @Override
    public void onLoadMore() {
        //没网络
        if (!NetworkUtils.isNetworkAvailable(pager.context)) {
            pager.handler.postDelayed(new JoinNoNetworkLoadTask(this), 800);
        } else {
            pager.handler.postDelayed(new JoinLoadDoneTask(this), 800);
            pager.loadMoreJoinMatches();
        }
    }
}

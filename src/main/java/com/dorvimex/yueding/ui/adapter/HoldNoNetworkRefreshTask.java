/*
 * Runs 800 ms after a hold pull-to-refresh that found no network. It shows the no-network toast
 * and ends both hold indicators, and leaves the rows, offset and header as they were.
 */
package com.dorvimex.yueding.ui.adapter;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 没网络情况下刷新发起的比赛任务处理
 */
class HoldNoNetworkRefreshTask implements Runnable {

    final HoldPullListener listener;

    HoldNoNetworkRefreshTask(HoldPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        //没网络情况下显示Toast提示
        AppUtils.showToast(listener.pager.context, listener.pager.context.getString(R.string.campaign_view_no_network), Toast.LENGTH_SHORT);
        listener.pager.finishHoldRefresh();
    }
}

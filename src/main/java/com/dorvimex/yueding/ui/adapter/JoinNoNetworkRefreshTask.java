/*
 * Runs 800 ms after a join pull-to-refresh that found no network. It ends both join indicators,
 * then shows the no-network toast, and leaves the rows, offset and header as they were.
 */
package com.dorvimex.yueding.ui.adapter;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 没网络情况下刷新加入的比赛任务处理
 */
class JoinNoNetworkRefreshTask implements Runnable {

    final JoinPullListener listener;

    JoinNoNetworkRefreshTask(JoinPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.pager.finishJoinRefresh();
        //没网络情况下显示Toast提示
        AppUtils.showToast(listener.pager.context, listener.pager.context.getString(R.string.campaign_view_no_network), Toast.LENGTH_SHORT);
    }
}

/*
 * Posted 800 ms after a join load-more that found no network. It stops both join indicators first,
 * then shows the no-network toast. No request was sent, so joinPageOffset is unchanged.
 */
package com.dorvimex.yueding.ui.adapter;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 没网络情况下加载加入的赛事任务处理
 */
class JoinNoNetworkLoadTask implements Runnable {

    final JoinPullListener listener;

    JoinNoNetworkLoadTask(JoinPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.pager.finishJoinRefresh();
        AppUtils.showToast(listener.pager.context, listener.pager.context.getString(R.string.campaign_view_no_network),
                Toast.LENGTH_SHORT);
    }
}

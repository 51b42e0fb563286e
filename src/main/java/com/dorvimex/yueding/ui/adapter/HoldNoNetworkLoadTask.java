/*
 * Posted 800 ms after a hold load-more that found no network. It shows a short no-network toast,
 * then stops both hold list indicators. No request was sent, so holdPageOffset is unchanged.
 */
package com.dorvimex.yueding.ui.adapter;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 没网络情况下加载发起的赛事任务处理
 */
class HoldNoNetworkLoadTask implements Runnable {

    final HoldPullListener listener;

    HoldNoNetworkLoadTask(HoldPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppUtils.showToast(listener.pager.context, listener.pager.context.getString(R.string.campaign_view_no_network),
                Toast.LENGTH_SHORT);
        listener.pager.finishHoldRefresh();
    }
}

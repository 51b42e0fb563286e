/*
 * Appends the next page of hold rows to the existing adapter, or undoes the offset step when
 * nothing usable comes back.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HoldMatchResponse;
import com.dorvimex.yueding.loader.DataLoader;

/**
 * 加载更多发起的比赛数据回调处理
 */
class HoldMatchLoadMoreCallback extends DataLoader.SimpleListener<HoldMatchResponse> {

    final CompetitionPagerAdapter pager;

    HoldMatchLoadMoreCallback(CompetitionPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(HoldMatchResponse response, String cacheKey) {
        // Non-empty rows are appended and any header is removed. Otherwise the 10 added by
        // loadMoreHoldMatches is taken back, so 20 returns to 10 and the next load-more asks for
        // the same page again.
        if (response != null && response.getHoldMatchBeanList() != null && response.getHoldMatchBeanList().size() > 0) {
            //追加条目
            if (pager.holdAdapter != null) {
               pager.holdAdapter.addAndRefresh(response.getHoldMatchBeanList());
            }

            //同时移除没网络提示
            if (pager.isHoldHeaderShown() && pager.holdNoDataView != null) {
                pager.hideHoldNoData();
            }
        } else {
            //没有更多结果
            pager.holdPageOffset -= 10;
            pager.holdListView.loadMoreFailed();
            //显示无比赛信息
            if (pager.isHoldHeaderShown()) {
                pager.showHoldNoData(pager.context.getString(R.string.default_no_establish_competition));
            }
        }
    }

    @Override
    public void onError(VolleyError error, String cacheKey) {
        //加载更多失败
        pager.holdPageOffset -= 10;
        pager.holdListView.loadMoreFailed();
    }
}

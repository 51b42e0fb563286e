/*
 * Applies a pull-to-refresh answer to the hold list and replaces its rows only when the server
 * returns some. Errors are ignored, and holdHasMore is not changed here.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HoldMatchResponse;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

/**
 * 刷新发起的比赛的数据回调处理
 */
class HoldMatchRefreshCallback extends DataLoader.SimpleListener<HoldMatchResponse> {

    final CompetitionPagerAdapter pager;

    HoldMatchRefreshCallback(CompetitionPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(HoldMatchResponse response, String cacheKey) {
        List<CompetitionStats> joinList = null;

        // A non-empty answer removes any header. An empty answer with the header attached only
        // updates its tips text; with no header it leaves the list as it was.
        if (response != null && response.getHoldMatchBeanList() != null && response.getHoldMatchBeanList().size() > 0) {
            joinList = response.getHoldMatchBeanList();

            //同时移除没网络提示
            if (pager.isHoldHeaderShown() && pager.holdNoDataView != null) {
                pager.hideHoldNoData();
            }
        } else {
            if (pager.isHoldHeaderShown()) {
                //显示无比赛信息
                pager.showHoldNoData(pager.context.getString(R.string.default_no_establish_competition));
            }
        }

        // The rows replace the whole list and paging restarts at 0, so the next load-more asks for
        // offset 10.
        if (joinList != null && pager.holdAdapter != null) {
            pager.holdAdapter.replaceItems(joinList);
            pager.holdPageOffset = 0;
        }
    }

    @Override
    public void onError(VolleyError error, String cacheKey) {

    }
}

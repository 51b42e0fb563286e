/*
 * Appends the next page of joined competitions to the join adapter, or undoes the offset step when
 * the answer is empty or fails.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.JoinMatchResponse;
import com.dorvimex.yueding.loader.DataLoader;

/**
 * 加载更多加入的比赛数据回调处理
 */
class JoinMatchLoadMoreCallback extends DataLoader.SimpleListener<JoinMatchResponse> {

    final CompetitionPagerAdapter pager;

    JoinMatchLoadMoreCallback(CompetitionPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(JoinMatchResponse response, String cacheKey) {
        // Non-empty rows are appended and any header is removed. Otherwise the offset goes back by
        // 10, so 30 returns to 20 and the next load-more asks for the same page.
        if (response != null && response.getJoinMatchBeanList() != null && response.getJoinMatchBeanList().size() > 0) {
            //追加条目
            if (pager.joinAdapter != null) {
                pager.joinAdapter.appendCompetitions(response.getJoinMatchBeanList());
            }

            //同时移除没网络提示
            if (pager.isJoinHeaderShown() && pager.joinNoDataView != null) {
                pager.hideJoinNoData();
            }
        } else {
            //没有更多结果
            pager.joinListView.loadMoreFailed();
            pager.joinPageOffset -= 10;
            //显示无比赛信息
            if (pager.isJoinHeaderShown()) {
                pager.showJoinNoData(pager.context.getString(R.string.default_no_in_competition));
            }
        }
    }

    @Override
    public void onError(VolleyError error, String cacheKey) {
        //加载更多失败
        pager.joinListView.loadMoreFailed();
        pager.joinPageOffset -= 10;
    }
}

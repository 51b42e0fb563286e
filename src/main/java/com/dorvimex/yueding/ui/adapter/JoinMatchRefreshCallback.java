/*
 * Applies a pull-to-refresh answer to the join list and replaces its rows only when the server
 * returns some. Errors are ignored, and joinHasMore is not changed here.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.JoinMatchResponse;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新加入的比赛的数据回调处理
 */
class JoinMatchRefreshCallback extends DataLoader.SimpleListener<JoinMatchResponse> {

    final CompetitionPagerAdapter pager;

    JoinMatchRefreshCallback(CompetitionPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(JoinMatchResponse response, String cacheKey) {
        List<RankInfo> joinList = null;

        // A non-empty answer removes any header. An empty answer with the header attached only
        // updates its text; without the header the list is left untouched.
        if (response != null && response.getJoinMatchBeanList() != null && response.getJoinMatchBeanList().size() > 0) {
            joinList = response.getJoinMatchBeanList();

            //同时移除没网络提示
            if (pager.isJoinHeaderShown() && pager.joinNoDataView != null) {
                pager.hideJoinNoData();
            }
        } else {
            if (pager.isJoinHeaderShown()) {
                //显示无比赛信息
                pager.showJoinNoData(pager.context.getString(R.string.default_no_in_competition));
            }
        }

        // The rows replace the whole list and paging restarts at 0, so the next load-more requests
        // offset 10.
        if (joinList != null && pager.joinAdapter != null) {
           pager.joinAdapter.replaceCompetitions((ArrayList<RankInfo>) joinList);
           pager.joinPageOffset = 0;
        }
    }

    @Override
    public void onError(VolleyError error, String cacheKey) {

    }
}

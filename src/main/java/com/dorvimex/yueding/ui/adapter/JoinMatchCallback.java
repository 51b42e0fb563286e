/*
 * Handles the answer to the join page's first request. On success it prefers the server rows, then
 * the response cached under cacheKey, and adds the empty header only when neither exists. On error
 * it reads only the cache. Both paths hide the loading view, set joinHasMore, build or reuse
 * joinAdapter, and attach it to joinListView.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.JoinMatchResponse;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

/**
 * 请求加入的比赛数据回调处理
 */
class JoinMatchCallback extends DataLoader.SimpleListener<JoinMatchResponse> {

    final CompetitionPagerAdapter pager;

    JoinMatchCallback(CompetitionPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(JoinMatchResponse response, String cacheKey) {
        pager.joinLoadingView.setVisibility(View.GONE);

        List<RankInfo> joinList;
        //网络返回成功，且有数据
        if (response != null && response.getJoinMatchBeanList() != null && response.getJoinMatchBeanList().size() > 0) {
            joinList = response.getJoinMatchBeanList();
        } else {
            // Reached on a null or empty server list. A cached response counts as found even when
            // its row list is null, and then no header is added.
            JoinMatchResponse cacheRet = (JoinMatchResponse) ApiManager.getInstance().loadObject(cacheKey, JoinMatchResponse.class);
            if (cacheRet != null) {
                joinList = cacheRet.getJoinMatchBeanList();
            } else {
                joinList = null;
                pager.showJoinNoData(pager.context.getString(R.string.default_no_in_competition));
            }
        }

        // Example: 10 rows give joinHasMore true, while 4 rows or a null list give false.
        if (joinList == null || (joinList.size() % 10 != 0)) {
            pager.joinHasMore = false;
        } else {
            pager.joinHasMore = true;
        }

        // The adapter is created only once. A later first load re-attaches the existing adapter,
        // and hands it joinList.
        if (pager.joinAdapter == null) {
            pager.joinAdapter = new CompetitionListAdapter(pager.context, joinList);
        } else {
            pager.joinAdapter.replaceCompetitions(joinList);
        }

        //加载
        pager.joinListView.setAdapter(pager.joinAdapter);
    }

    @Override
    public void onError(VolleyError error, String cacheKey) {
        // Errors add no header at all; a missing cache leaves the list null and joinHasMore false.
        pager.joinLoadingView.setVisibility(View.GONE);
        JoinMatchResponse cacheRet = (JoinMatchResponse) ApiManager.getInstance().loadObject(cacheKey, JoinMatchResponse.class);
        //从缓存加载
        List<RankInfo> rankInfoList;
        if (cacheRet != null) {
            rankInfoList = cacheRet.getJoinMatchBeanList();
        } else {
            rankInfoList = null;
        }

        if (rankInfoList == null || (rankInfoList.size() % 10 != 0)) {
            pager.joinHasMore = false;
        } else {
            pager.joinHasMore = true;
        }

        // An existing adapter keeps its current rows here; only a newly built one receives the
        // cached list.
        if (pager.joinAdapter == null) {
            pager.joinAdapter = new CompetitionListAdapter(pager.context, rankInfoList);
        }

        //加载
        pager.joinListView.setAdapter(pager.joinAdapter);
    }
}

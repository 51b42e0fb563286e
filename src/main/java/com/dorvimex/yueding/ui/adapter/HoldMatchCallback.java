/*
 * Handles the answer to the hold page's first request and attaches its rows to the hold list. On
 * success it uses the server rows if there are any, otherwise the response cached under cacheKey.
 * It shows the empty header only when neither exists. On error it reads only the cache. Both paths
 * set holdHasMore, create or reuse holdAdapter, and attach it to holdListView.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HoldMatchResponse;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

/**
 * 请求发起的比赛数据回调处理
 */
class HoldMatchCallback extends DataLoader.SimpleListener<HoldMatchResponse> {

    final CompetitionPagerAdapter pager;

    HoldMatchCallback(CompetitionPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(HoldMatchResponse response, String cacheKey) {
        pager.holdLoadingView.setVisibility(View.GONE);

        List<CompetitionStats> holdList;
        // Missing or empty server rows fall back to the cache. A cached response counts as found
        // even when its row list is null, and in that case no header is added.
        if (response != null && response.getHoldMatchBeanList() != null && response.getHoldMatchBeanList().size() > 0) {
            holdList = response.getHoldMatchBeanList();
        } else {
            HoldMatchResponse cacheRet = (HoldMatchResponse) ApiManager.getInstance().loadObject(cacheKey, HoldMatchResponse.class);
            if (cacheRet != null) {
                holdList = cacheRet.getHoldMatchBeanList();
            } else {
                holdList = null;
                pager.showHoldNoData(pager.context.getString(R.string.default_no_establish_competition));
            }
        }

        // A full multiple of 10 rows is taken to mean another page exists: 10 or 20 rows give
        // true, 7 or 13 give false, and a null list gives false.
        if (holdList == null || (holdList.size() % 10 != 0)) {
            pager.holdHasMore = false;
        } else {
            pager.holdHasMore = true;
        }

        // The click listener is set only when the adapter is first made. A later load reuses both
        // the adapter and the listener, and hands the adapter its rows.
        if (pager.holdAdapter == null) {
            pager.holdAdapter = new CompetitionListAdapter3(pager.context, holdList, true);
            pager.holdAdapter.setItemClickListener(new HoldMatchItemForwarder(this));
        } else {
            pager.holdAdapter.replaceItems(holdList);
        }

        //加载
        pager.holdListView.setAdapter(pager.holdAdapter);
    }

    @Override
    public void onError(VolleyError error, String cacheKey) {
        //从缓存加载
        pager.holdLoadingView.setVisibility(View.GONE);
        // On error the loading view is hidden and only the cache is read; no empty header is
        // added, even when the cache is missing.
        HoldMatchResponse cacheRet = (HoldMatchResponse) ApiManager.getInstance().loadObject(cacheKey, HoldMatchResponse.class);
        List<CompetitionStats> holdList;
        if (cacheRet != null) {
            holdList = cacheRet.getHoldMatchBeanList();
        } else {
            holdList = null;
        }

        if (holdList == null || (holdList.size() % 10 != 0)) {
            pager.holdHasMore = false;
        } else {
            pager.holdHasMore = true;
        }

        // An existing adapter is not given the cached rows; it is only attached again. A new
        // adapter gets HoldMatchItemClickListener, which forwards clicks the same way
        // HoldMatchItemForwarder does.
        if (pager.holdAdapter == null) {
            pager.holdAdapter = new CompetitionListAdapter3(pager.context, holdList, true);
            pager.holdAdapter.setItemClickListener(new HoldMatchItemClickListener(this));
        }

        //加载
        pager.holdListView.setAdapter(pager.holdAdapter);
    }
}

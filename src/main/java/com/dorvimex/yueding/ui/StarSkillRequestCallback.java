/*
 * Handles the first page request of StarSkillListView. Both outcomes hide the loading view, and
 * with no network they show the empty view with a no-network message. Otherwise they take the list
 * from the response, or from ApiManager.loadObject for the same URL, set hasMore, and attach an
 * adapter that is built only once. Only onSuccess adds the count header.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.StarSkillResponse;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.SkillStarListAdapter;
import com.dorvimex.yueding.utils.NetworkUtils;

import java.util.List;

/**
 * 档片详情
 */
class StarSkillRequestCallback extends DataLoader.SimpleListener<StarSkillResponse> {
    final StarSkillListView view;

    StarSkillRequestCallback(StarSkillListView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(StarSkillResponse starSkillResponse, String requestUrl) {

        // Hidden before the network check, so the loading view goes away on every path.
        view.loadingView.setVisibility(View.GONE);
        // The network is checked when the callback runs; a response that did arrive is not shown
        // if the device is offline at that point.
        if(!NetworkUtils.isNetworkAvailable(view.context)) {
            view.emptyView.setVisibility(View.VISIBLE);
            view.emptyText.setText(view.context.getString(R.string.net_uncontect_tips));
        } else {
            StarSkillResponse response = starSkillResponse;
            List<VideoUseInfo> starSkillDetailList = null;
            if(response!=null && response.getStarSkillDetailList()!=null) {
                starSkillDetailList = response.getStarSkillDetailList();
            } else {
                // When the response or its list is null, a response is looked up by the request
                // URL instead; the list can still end up null.
                response = (StarSkillResponse) ApiManager.getInstance().loadObject(requestUrl, StarSkillResponse.class);
                if(response!=null) {
                    starSkillDetailList = response.getStarSkillDetailList();
                }
            }

            //添加头部
            if(response!=null) {
                // Added only when some response exists, and shows that response's total count.
                view.listView.addHeaderView(view.createHeaderView(response.getCount()));
            }

            //处理是否有更多
            if(starSkillDetailList != null && starSkillDetailList.size() % 10 == 0) {
                view.hasMore = true;
            } else {
                view.hasMore = false;
            }
            //构造adapter
            if(view.adapter==null) {
                // The adapter is created only once, so when one already exists the new list is not
                // given to it. A null list is passed to the constructor as it is.
                view.adapter = new SkillStarListAdapter(view.context, starSkillDetailList, view.skillInfo);
            }
            view.listView.setAdapter(view.adapter);
        }
    }

    @Override
    public void onError(VolleyError volleyError, String requestUrl) {
        view.loadingView.setVisibility(View.GONE);
        if(!NetworkUtils.isNetworkAvailable(view.context)) {
            view.emptyText.setText(view.context.getString(R.string.net_uncontect_tips));
            view.emptyView.setVisibility(View.VISIBLE);
        } else {
            // onError does not look at the failed response; it goes straight to loadObject for the
            // URL.
            StarSkillResponse response = (StarSkillResponse) ApiManager.getInstance().loadObject(requestUrl, StarSkillResponse.class);
            List<VideoUseInfo> starSkillDetailList = null;
            if(response!=null) {
                starSkillDetailList = response.getStarSkillDetailList();
            }
            if(starSkillDetailList != null && starSkillDetailList.size() % 10 == 0) {
                view.hasMore = true;
            } else {
                view.hasMore = false;
            }
            //构造adapter
            if(view.adapter==null) {
                view.adapter = new SkillStarListAdapter(view.context, starSkillDetailList, view.skillInfo);
            }
            view.listView.setAdapter(view.adapter);
        }
    }
}

/*
 * Handles the first page of InComeRankView's rank list. On success it creates a new
 * InComeRankAdapter, sets it on the list view and then attaches the auto-load scroll listener. The
 * loading view is hidden on every outcome.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.UserListResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.InComeRankAdapter;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

class RankListInitCallback extends DataLoader.SimpleListener<UserListResponse> {
    final InComeRankView rankView;

    RankListInitCallback(InComeRankView rankView) {
        this.rankView = rankView;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        rankView.loadingView.setVisibility(View.GONE);
        Toast.makeText(rankView.context, "error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(UserListResponse response, String tag) {
        rankView.loadingView.setVisibility(View.GONE);
        // A null response or a missing result is handled like status 1. Only a result that is
        // present with another status goes to handleErrorCode.
        if (response == null || response.getResult() == null || response.getResult().getStatus() == 1) {
            if (response != null && response.getUserList() != null && response.getUserList().size() > 0) {
                List<UserProfile> users = response.getUserList();
                rankView.rankAdapter = new InComeRankAdapter(rankView.context, users);
            } else {
                // An empty or missing user list still installs an adapter, built with null users.
                rankView.rankAdapter = new InComeRankAdapter(rankView.context, null);
            }
            rankView.listView.setAdapter(rankView.rankAdapter);
            rankView.listView.setOnScrollListener(rankView.autoLoadListener);
        } else {
            AppUtils.handleErrorCode(rankView.context, response.getResult().getErrorCode());
        }
    }
}

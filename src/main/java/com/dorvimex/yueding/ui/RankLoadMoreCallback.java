/*
 * Handles a load-more page for InComeRankView and appends its users to incomeAdapter. On an error
 * or an empty page, firstOffset is reduced by pageSize, for example from 40 to 20 when pageSize is
 * 20. The loading view is hidden on every outcome.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserListResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

class RankLoadMoreCallback extends DataLoader.SimpleListener<UserListResponse> {
    final InComeRankView rankView;

    RankLoadMoreCallback(InComeRankView rankView) {
        this.rankView = rankView;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        rankView.loadingView.setVisibility(View.GONE);
        Toast.makeText(rankView.context, "error", Toast.LENGTH_SHORT).show();
        rankView.firstOffset = rankView.firstOffset - rankView.pageSize;
    }

    @Override
    public void onSuccess(UserListResponse response, String tag) {
        rankView.loadingView.setVisibility(View.GONE);
        // A null response or a missing result is handled like status 1. Only a result that is
        // present with another status goes to handleErrorCode, and firstOffset is then left
        // unchanged.
        if (response == null || response.getResult() == null || response.getResult().getStatus() == 1) {
            if (response != null && response.getUserList() != null && response.getUserList().size() > 0) {
                List<UserProfile> users = response.getUserList();
                rankView.incomeAdapter.addItems(users);
                rankView.incomeAdapter.notifyDataSetChanged();
            } else {
                // This branch also covers a null response, which shows the no-more-content toast.
                rankView.firstOffset = rankView.firstOffset - rankView.pageSize;
                Toast.makeText(rankView.context, rankView.context.getString(R.string.no_more_cnt), Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.handleErrorCode(rankView.context, response.getResult().getErrorCode());
        }
    }
}

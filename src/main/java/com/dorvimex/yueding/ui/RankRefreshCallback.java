/*
 * Handles a page requested by RankRefreshScrollListener for InComeRankView and appends its users
 * to rankAdapter. On an error or an empty page, secondOffset is reduced by pageSize, for example
 * from 40 to 20 when pageSize is 20. The loading view is hidden on every outcome.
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

class RankRefreshCallback extends DataLoader.SimpleListener<UserListResponse> {
    final InComeRankView rankView;

    RankRefreshCallback(InComeRankView rankView) {
        this.rankView = rankView;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        rankView.loadingView.setVisibility(View.GONE);
        Toast.makeText(rankView.context, "error", Toast.LENGTH_SHORT).show();
        rankView.secondOffset = rankView.secondOffset - rankView.pageSize;
    }

    @Override
    public void onSuccess(UserListResponse response, String tag) {
        rankView.loadingView.setVisibility(View.GONE);
        // A null response or a missing result is handled like status 1. Only a result that is
        // present with another status goes to handleErrorCode, and secondOffset is then left
        // unchanged.
        if (response == null || response.getResult() == null || response.getResult().getStatus() == 1) {
            if (response != null && response.getUserList() != null && response.getUserList().size() > 0) {
                List<UserProfile> users = response.getUserList();
                rankView.rankAdapter.addItems(users);
                rankView.rankAdapter.notifyDataSetChanged();
            } else {
                // This branch also covers a null response, which shows the no-more-content toast.
                rankView.secondOffset = rankView.secondOffset - rankView.pageSize;
                Toast.makeText(rankView.context, rankView.context.getString(R.string.no_more_cnt), Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.handleErrorCode(rankView.context, response.getResult().getErrorCode());
        }
    }
}

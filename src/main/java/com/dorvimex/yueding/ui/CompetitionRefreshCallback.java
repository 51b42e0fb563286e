/*
 * Handles the pull-down refresh page requested by CompetitionRefreshListener.onRefresh, reaching
 * the video list view through that listener. It hides the loader. On a non-empty video list it
 * replaces the adapter's items, the comments and the competition info, removes the no-data header
 * and forwards the vote and join flags to the view's listener.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.CompetitionResponse;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;

import java.util.List;

class CompetitionRefreshCallback extends SimpleListener<CompetitionResponse> {

    final CompetitionRefreshListener listener;

    CompetitionRefreshCallback(CompetitionRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(VolleyError error, String url) {

        // Errors only hide the loader; unlike the other competition callbacks, no network toast is
        // shown.
        listener.view.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(CompetitionResponse response, String url) {

        listener.view.loadingView.setVisibility(View.GONE);

        // An empty result keeps the rows already shown rather than clearing the list.
        if (response != null && response.getMatchVideoBeanList() != null
                && response.getMatchVideoBeanList().size() > 0) {

            List<RankInfo> videoList = response.getMatchVideoBeanList();
            listener.view.comments = response.getComments();

            listener.view.competitionInfo = response.getCompetitionInfo();
            listener.view.adapter.setDisplayMode(listener.view.competitionInfo.getIsExpire());
            listener.view.adapter.setItems(videoList);
            listener.view.matchVideoList = videoList;

            if (listener.view.noDataView != null) {
                listener.view.listView.removeHeaderView(listener.view.noDataView);
            }
            if (listener.view.listener != null) {
                listener.view.listener.onVoteStateChanged(response.getCanVote(), response.getCanJoin());
            }
        }
    }
}

/*
 * Handles a pull-up load-more page fetched by CompetitionRefreshListener.onLoadMore, reaching the
 * list view through that listener. Unlike the refresh callbacks, it appends the new videos to the
 * adapter and then takes matchVideoList from the adapter's full item list, so click positions
 * index into every loaded page. Errors hide the loader and show a network toast.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.CompetitionResponse;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

class CompetitionLoadMoreCallback extends SimpleListener<CompetitionResponse> {

    final CompetitionRefreshListener listener;

    CompetitionLoadMoreCallback(CompetitionRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(VolleyError error, String url) {

        listener.view.loadingView.setVisibility(View.GONE);
        AppUtils.showToast(listener.view.context, listener.view.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(CompetitionResponse response, String url) {

        listener.view.loadingView.setVisibility(View.GONE);
        // An empty page only hides the loader, so the adapter count, and with it the next
        // load-more offset, stays the same.
        if (response != null && response.getMatchVideoBeanList() != null
                && response.getMatchVideoBeanList().size() > 0) {
            List<RankInfo> videoList = response.getMatchVideoBeanList();
            listener.view.comments = response.getComments();

            listener.view.competitionInfo = response.getCompetitionInfo();
            listener.view.adapter.setDisplayMode(listener.view.competitionInfo.getIsExpire());
            listener.view.adapter.addItems(videoList);
            // Reading back getItems keeps matchVideoList equal to the adapter's rows, e.g. 30
            // first-page rows plus 10 appended gives 40.
            listener.view.matchVideoList = listener.view.adapter.getItems();

            if (listener.view.noDataView != null) {
                listener.view.listView.removeHeaderView(listener.view.noDataView);
            }
            if (listener.view.listener != null) {
                listener.view.listener.onVoteStateChanged(response.getCanVote(), response.getCanJoin());
            }
        }
    }

}

/*
 * Handles the first-page load requested by CompetitionVideoListView.setupList. It always hides the
 * loading view. On a non-empty video list it copies comments, items, competition info and display
 * mode into the view, removes the no-data header and reports the vote and join state to the view's
 * listener. A failed request only hides the loader and shows a network toast.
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

class CompetitionInfoCallback extends SimpleListener<CompetitionResponse> {

    final CompetitionVideoListView view;

    CompetitionInfoCallback(CompetitionVideoListView view) {
        this.view = view;
    }

    @Override
    public void onError(VolleyError error, String url) {

        view.loadingView.setVisibility(View.GONE);
        AppUtils.showToast(view.context, view.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(CompetitionResponse competitionInfo, String url) {

        view.loadingView.setVisibility(View.GONE);

        // An empty or missing video list leaves the adapter and any no-data header untouched.
        if (competitionInfo != null && competitionInfo.getMatchVideoBeanList() != null
                && competitionInfo.getMatchVideoBeanList().size() > 0) {
            List<RankInfo> videoList = competitionInfo.getMatchVideoBeanList();
            view.comments = competitionInfo.getComments();
            view.adapter.setItems(videoList);

            // Competition info is replaced first, because setDisplayMode reads its expiry flag on
            // the next line.
            view.competitionInfo = competitionInfo.getCompetitionInfo();
            view.adapter.setDisplayMode(view.competitionInfo.getIsExpire());
            view.matchVideoList = videoList;

            if (view.noDataView != null) {
                view.listView.removeHeaderView(view.noDataView);
            }
            if (view.listener != null) {
                view.listener.onVoteStateChanged(competitionInfo.getCanVote(), competitionInfo.getCanJoin());
            }
        }
    }

}

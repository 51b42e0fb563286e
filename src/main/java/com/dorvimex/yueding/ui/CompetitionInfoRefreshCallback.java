/*
 * Handles the response to CompetitionVideoListView.refreshData, which reloads the first PAGE_SIZE
 * videos. The loading view is hidden either way, and a failure shows a network toast. A non-empty
 * video list replaces the adapter's items, the comments, the competition info and the view's
 * matchVideoList. It then removes the no-data header and passes the vote and join flags to the
 * listener.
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

class CompetitionInfoRefreshCallback extends SimpleListener<CompetitionResponse> {

    final CompetitionVideoListView view;

    CompetitionInfoRefreshCallback(CompetitionVideoListView view) {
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
        // A null response or an empty list changes nothing except hiding the loader.
        if (competitionInfo != null && competitionInfo.getMatchVideoBeanList() != null
                && competitionInfo.getMatchVideoBeanList().size() > 0) {
            List<RankInfo> videoList = competitionInfo.getMatchVideoBeanList();
            view.comments = competitionInfo.getComments();

            view.competitionInfo = competitionInfo.getCompetitionInfo();
            // Display mode comes from the freshly stored competition info and is applied before
            // the new items are set.
            view.adapter.setDisplayMode(view.competitionInfo.getIsExpire());
            view.adapter.setItems(videoList);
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

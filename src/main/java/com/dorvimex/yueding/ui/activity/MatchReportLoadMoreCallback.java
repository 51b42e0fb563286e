/*
 * Applies a pull-to-refresh reload of the match report. On status 1 it stores the new report,
 * creates and adds the top view if the first load did not, and refills it. If videos came back, it
 * removes the no-data header and puts them into the existing adapter. Other statuses and errors
 * leave the screen as it is.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.MatchResponse;
import com.dorvimex.yueding.itemview.MatchReportTopView;
import com.dorvimex.yueding.loader.DataLoader;

class MatchReportLoadMoreCallback extends DataLoader.SimpleListener<MatchResponse> {

    final MatchReportRefreshListener owner;

    MatchReportLoadMoreCallback(MatchReportRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MatchResponse matchMakerInfo, String url) {
        owner.activity.loadingView.setVisibility(View.GONE);
        if (matchMakerInfo != null && matchMakerInfo.getResult().getStatus() == 1) {
            // The top view is made here when the first load failed, as the data callback does.
            owner.activity.report = matchMakerInfo;
            if (owner.activity.topView == null) {
                owner.activity.topView = new MatchReportTopView(owner.activity);
                owner.activity.pullListView.addHeaderView(owner.activity.topView);
            }
            owner.activity.fillReport();
            if (matchMakerInfo.getMatchVideoInfoList() != null && matchMakerInfo.getMatchVideoInfoList().size() > 0) {
                if (owner.activity.noDataView != null) {
                    owner.activity.pullListView.removeHeaderView(owner.activity.noDataView);
                }
                // Relies on the adapter set by the first-load callback; a null or empty list keeps
                // the old items.
                owner.activity.finishCallback.setItems(matchMakerInfo.getMatchVideoInfoList());
            }
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
    }
}

/*
 * Builds the match report list from the first data load. Every path hides the loading view, adds
 * one header to the pull list and sets a new adapter in finishCallback, which the refresh callback
 * later reuses. Status 1 fills a top report view from the response. Status -2 runs the shared
 * error handling and still lists any videos it carries under a no-data header. A null reply or any
 * other status shows a toast and an empty list under that header.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.MatchResponse;
import com.dorvimex.yueding.itemview.MatchReportTopView;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.EnteringCompetitionAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.NoDataView;

class MatchReportDataCallback extends DataLoader.SimpleListener<MatchResponse> {

    final MatchReportActivity activity;

    MatchReportDataCallback(MatchReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MatchResponse matchMakerResponse, String url) {
        activity.loadingView.setVisibility(View.GONE);
        if (matchMakerResponse == null || matchMakerResponse.getResult().getStatus() != 1) {
            // Status -2 carries an error code for the shared handler, yet its video list is still
            // passed to the adapter.
            if (matchMakerResponse != null && matchMakerResponse.getResult().getStatus() == -2) {
                AppUtils.handleErrorCodeWithMessage(activity, matchMakerResponse.getResult().getErrorCode(), matchMakerResponse.getResult());
                // The no-data header is kept in a field so the refresh callback can remove it once
                // videos arrive.
                activity.noDataView = new NoDataView(activity, null);
                activity.noDataView.setTips(activity.getString(R.string.default_net_uncontect_tips));
                activity.noDataView.setTopMargin(120);
                activity.pullListView.addHeaderView(activity.noDataView);
                activity.finishCallback = new EnteringCompetitionAdapter(activity, matchMakerResponse.getMatchVideoInfoList());
                activity.pullListView.setAdapter(activity.finishCallback);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.check_cur_net_tips), 0);
                activity.noDataView = new NoDataView(activity, null);
                activity.noDataView.setTips(activity.getString(R.string.default_net_uncontect_tips));
                activity.noDataView.setTopMargin(120);
                activity.pullListView.addHeaderView(activity.noDataView);
                activity.finishCallback = new EnteringCompetitionAdapter(activity, null);
                activity.pullListView.setAdapter(activity.finishCallback);
            }
        } else {
            // topView and report are both set before fillReport is called, and the refresh
            // callback uses the same order.
            activity.topView = new MatchReportTopView(activity);
            activity.report = matchMakerResponse;
            activity.fillReport();
            activity.pullListView.addHeaderView(activity.topView);
            activity.finishCallback = new EnteringCompetitionAdapter(activity, matchMakerResponse.getMatchVideoInfoList());
            activity.pullListView.setAdapter(activity.finishCallback);
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        // A network error builds the same empty list as an unknown status, but shows no toast.
        activity.loadingView.setVisibility(View.GONE);
        activity.noDataView = new NoDataView(activity, null);
        activity.noDataView.setTips(activity.getString(R.string.default_net_uncontect_tips));
        activity.noDataView.setTopMargin(120);
        activity.pullListView.addHeaderView(activity.noDataView);
        activity.finishCallback = new EnteringCompetitionAdapter(activity, null);
        activity.pullListView.setAdapter(activity.finishCallback);
    }
}

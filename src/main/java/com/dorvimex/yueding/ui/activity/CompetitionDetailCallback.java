/*
 * Handles the competition detail response. On status 1 it builds a CompetitionDetailView from the
 * response, the activity's competition and its openJoinDialog flag. It then wires the view to
 * CompetitionPanelListener, adds it to the main frame and hides the no-network view. Any other
 * outcome shows the no-network view with its message, and the loading view is hidden either way.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.CompetitionResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.CompetitionDetailView;

class CompetitionDetailCallback extends DataLoader.SimpleListener<CompetitionResponse> {

    final CompetitionDetailActivity activity;

    CompetitionDetailCallback(CompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CompetitionResponse response, String url) {
        activity.loadingView.setVisibility(View.GONE);
        // getResult() must be non-null whenever the response is, or this check throws
        // NullPointerException.
        if ((response != null) && (response.getResult().getStatus() == 1)) {
            activity.competitionView = new CompetitionDetailView(activity,
                    response, activity.competition, activity.openJoinDialog);
            activity.competitionView
                    .setListener(new CompetitionPanelListener(this));
            activity.mainFrame.addView(activity.competitionView);
            activity.noNetView.setVisibility(View.GONE);
        } else {
            activity.noNetView.setVisibility(View.VISIBLE);
            activity.noDataText
                    .setText(activity.getString(R.string.campaign_view_no_network));
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        activity.noNetView.setVisibility(View.VISIBLE);
        activity.noDataText
                .setText(activity.getString(R.string.campaign_view_no_network));
        activity.loadingView.setVisibility(View.GONE);
    }
}

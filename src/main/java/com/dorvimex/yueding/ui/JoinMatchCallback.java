/*
 * Handles the joined-match response for a UserHomeChildView. Both paths first hide the loading
 * view. Status 1 puts a new CompetitionVoteAdapter into fanAdapter, sets it on the list, and adds
 * a NoDataView header when the list is null or empty. Status -2 sends the error code to AppUtils.
 * Any other outcome, including a null response, shows the no-data layout with the network tip.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.JoinMatchResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.ui.adapter.CompetitionVoteAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.NoDataView;

class JoinMatchCallback extends SimpleListener<JoinMatchResponse> {
	final UserHomeChildView owner;
	
	JoinMatchCallback(UserHomeChildView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onError(VolleyError error, String json) {
		owner.loadingView.setVisibility(View.GONE);
		owner.noDataLayout.setVisibility(View.VISIBLE);
		owner.noDataText.setText(owner.context.getString(R.string.check_cur_net_tips));
	}

	@Override
	public void onSuccess(JoinMatchResponse response, String json) {
		owner.loadingView.setVisibility(View.GONE);
		// Each success with status 1 replaces the adapter rather than appending to it, so a repeat
		// load shows only the latest list.
		if (response != null && response.getResult().getStatus() == 1) {
			owner.fanAdapter = new CompetitionVoteAdapter(owner.context, response.getJoinMatchBeanList());
			owner.listView.setAdapter(owner.fanAdapter);
			// This list pages through the join-match listener.
			owner.listView.setOnRefreshListener(owner.scrollListener);
			if (response.getJoinMatchBeanList() == null || response.getJoinMatchBeanList().size() <= 0) {
				owner.noDataView = new NoDataView(owner.context, null);
				owner.listView.addHeaderView(owner.noDataView);
			}
		} else if (response != null && response.getResult().getStatus() == -2) {
			AppUtils.handleErrorCodeWithMessage(owner.context, response.getResult().getErrorCode(), response.getResult());
			return;
		} else {
			owner.noDataLayout.setVisibility(View.VISIBLE);
			owner.noDataText.setText(owner.context.getString(R.string.check_cur_net_tips));
		}
	}
}

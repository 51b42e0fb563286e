/*
 * Binds the income ranking list. Both outcomes hide the loading view, and an error shows a short
 * toast. A success builds a new adapter each time and attaches the owner's scroll listener.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.UserListResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.InComeRankAdapter;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

class InComeRankCallback extends DataLoader.SimpleListener<UserListResponse> {
	final InComeRankView owner;

	InComeRankCallback(InComeRankView inComeRankView) {
		this.owner = inComeRankView;
	}

	@Override
	public void onError(VolleyError error, String tag) {
		owner.loadingView.setVisibility(View.GONE);
		Toast.makeText(owner.context, "error", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(UserListResponse response, String tag) {
		owner.loadingView.setVisibility(View.GONE);

		// A result with a status other than 1 goes to the shared error-code handler and leaves the
		// current adapter in place; a missing result header is treated like success.
		if (response != null && response.getResult() != null
				&& response.getResult().getStatus() != 1) {
			AppUtils.handleErrorCode(owner.context,
					response.getResult().getErrorCode());
			return;
		}

		List<UserProfile> list = null;
		if (response != null && response.getUserList() != null
				&& response.getUserList().size() > 0) {
			list = response.getUserList();
			owner.incomeAdapter = new InComeRankAdapter(owner.context,
					list);
		} else {
			owner.incomeAdapter = new InComeRankAdapter(owner.context,
					null);
		}
		owner.listView.setAdapter(owner.incomeAdapter);
		owner.listView.setOnScrollListener(owner.listScrollListener);
	}
}

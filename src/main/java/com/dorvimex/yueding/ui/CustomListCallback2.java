/*
 * Handles the user custom-list response for a UserHomeChildView by writing straight into the
 * owner's shared view and adapter fields. Both outcomes first hide the loading view. Status 1
 * builds a fresh UserVideoAdapter, installs it with the owner's refresh listener, and adds a
 * NoDataView header when the list is null or empty. Status -2 passes the error code to AppUtils.
 * Any other result, like a network error, shows the no-data layout with the network tip.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.ui.adapter.UserVideoAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.NoDataView;

class CustomListCallback2 extends SimpleListener<UserDetailResponse> {
	final UserHomeChildView owner;
	
	CustomListCallback2(UserHomeChildView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onError(VolleyError error, String json) {
		owner.loadingView.setVisibility(View.GONE);
		owner.noDataLayout.setVisibility(View.VISIBLE);
		owner.noDataText.setText(owner.context.getString(R.string.check_cur_net_tips));
	}

	@Override
	public void onSuccess(UserDetailResponse response, String json) {
		owner.loadingView.setVisibility(View.GONE);
		// A null response fails both status checks and lands in the final else, so it shows the
		// network tip.
		if (response != null && response.getResult().getStatus() == 1) {
			owner.dynamicAdapter = new UserVideoAdapter(owner.context, response.getCustomList());
			owner.listView.setAdapter(owner.dynamicAdapter);
			owner.listView.setOnRefreshListener(owner.refreshListener);
			if (response.getCustomList() == null || response.getCustomList().size() <= 0) {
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

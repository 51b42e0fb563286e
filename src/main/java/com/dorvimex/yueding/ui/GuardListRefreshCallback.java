/*
 * Reloads the guard list from its first page on pull-to-refresh. A non-empty result replaces the
 * adapter's items, or creates the adapter, and resets the page offset to 0. An empty result keeps
 * the current items and may show the no-data tip.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.GuardListResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.GuardListAdapter;

import java.util.List;

class GuardListRefreshCallback extends
		DataLoader.SimpleListener<GuardListResponse> {
	final PullListContainerView2 owner;

	GuardListRefreshCallback(PullListContainerView2 pullListContainerView2) {
		this.owner = pullListContainerView2;
	}

	@Override
	public void onSuccess(GuardListResponse response, String tag) {
		owner.loadingView.setVisibility(View.GONE);
		List<UserProfile> list = null;
		if (response != null && response.getGuardList() != null
				&& response.getGuardList().size() > 0) {
			list = response.getGuardList();
			if(owner.isHasMore() && owner.noDataView != null){
	    		owner.hideNoData();
	    	}
		} else {
			if(owner.isHasMore()){
				owner.showNoData(owner.context.getString(R.string.default_no_data_tips));
			}
		}
		if (list != null) {
			if (owner.adapter != null) {
				owner.adapter.setItems(list);
			} else {
				owner.adapter = new GuardListAdapter(owner.context, list);
			}
			owner.pageOffset = 0;
		}
		// This is reached only when there was no adapter and no list, so an adapter with a null
		// list is made just so there is one to bind.
		if (owner.adapter == null) {
			owner.adapter = new GuardListAdapter(owner.context, list);
		}
		owner.pullListView.setAdapter(owner.adapter);
	}

	/**
	 * A failed refresh leaves the list and the offset unchanged, and the 800 ms refresh task still
	 * ends the pull.
	 */
	@Override
	public void onError(VolleyError error, String tag) {
	}
}

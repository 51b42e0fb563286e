/*
 * Appends the next page of guards to the existing adapter and assumes the first-load callback
 * already created owner.adapter. An empty page shows the no-data tip only when the owner's
 * isHasMore is true.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.GuardListResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

class GuardListLoadMoreCallback extends
		DataLoader.SimpleListener<GuardListResponse> {
	final PullListContainerView2 owner;

	GuardListLoadMoreCallback(PullListContainerView2 pullListContainerView2) {
		this.owner = pullListContainerView2;
	}

	@Override
	public void onSuccess(GuardListResponse response, String tag) {
		List<UserProfile> list = null;
		if (response != null && response.getGuardList() != null
				&& response.getGuardList().size() > 0) {
			list = response.getGuardList();
			if(owner.isHasMore() && owner.noDataView != null){
				owner.hideNoData();
			}
		}else{
			if(owner.isHasMore()){
				owner.showNoData(owner.context.getString(R.string.default_no_data_tips));
			}
		}
		if (list != null) {
			owner.adapter.appendItems(list);
		}
	}

	@Override
	public void onError(VolleyError error, String tag) {
		// stopLoadMore ends the footer's loading state, and the step of 10 is the same page size
		// that the first-load check uses.
		owner.pullListView.stopLoadMore();
		// roll back the page offset of the failed request
		owner.pageOffset = owner.pageOffset - 10;
	}
}

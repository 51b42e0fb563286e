/*
 * Handles the first page of the guard list for a pull list container. It hides the loading view
 * and takes the server list, or else the cached copy stored under the request tag. It then sets
 * the owner's loaded flag, which the refresh task later reads, and binds an adapter. The adapter
 * is created only once, so a later call keeps the existing adapter and its items.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.GuardListResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.GuardListAdapter;

import java.util.List;

class GuardListLoadCallback extends DataLoader.SimpleListener<GuardListResponse> {
	final PullListContainerView2 owner;

	GuardListLoadCallback(PullListContainerView2 pullListContainerView2) {
		this.owner = pullListContainerView2;
	}
	
	@Override
	public void onSuccess(GuardListResponse response, String tag) {
		this.owner.loadingView.setVisibility(View.GONE);
		List<UserProfile> list = null;
		if (response != null && response.getGuardList() != null
				&& response.getGuardList().size() > 0) {
			list = response.getGuardList();
		} else {
			// fall back to the cached response
			response = (GuardListResponse) ApiManager.getInstance()
					.loadObject(tag, GuardListResponse.class);
			if (response != null) {
				list = response.getGuardList();
			} else {
				owner.showNoData(owner.context.getString(R.string.default_no_data_tips));
			}
		}
		// a full page means more items may follow
		if(list !=null && list.size() % 10 == 0){
			owner.loaded = true;
		}else{
			owner.loaded = false;
		}
		if (owner.adapter == null) {
			owner.adapter = new GuardListAdapter(owner.context, list);
		}
		owner.pullListView.setAdapter(owner.adapter);
	}

	@Override
	public void onError(VolleyError error, String tag) {
		// On a network error only the cached copy is used; with no cache the no-data tip is shown
		// and a new adapter is built with a null list.
		this.owner.loadingView.setVisibility(View.GONE);
		GuardListResponse response = (GuardListResponse) ApiManager
				.getInstance().loadObject(tag, GuardListResponse.class);
		List<UserProfile> items = null;
		if (response != null) {
			items = response.getGuardList();
		}else{
			owner.showNoData(owner.context.getString(R.string.default_no_data_tips));
		}
		if (owner.adapter == null) {
			owner.adapter = new GuardListAdapter(owner.context, items);
		}
		owner.pullListView.setAdapter(owner.adapter);
	}
}

/*
 * Handles the first load of the home best list. Both outcomes hide the loading view, turn a
 * response into items with the owner's buildItems, and bind an adapter kept in the owner's
 * pendingTask field, which is created only once. On error, the cached response stored under the
 * request tag is used instead.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.HomeBestAdapter;
import com.dorvimex.yueding.utils.NetworkUtils;

import com.dorvimex.yueding.model2.CommentPage;

import java.util.List;

class HomeBestLoadCallback extends DataLoader.SimpleListener<HomeResponse> {
	final HomeBestView owner;

	HomeBestLoadCallback(HomeBestView owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(HomeResponse response, String tag) {
		owner.loadingView.setVisibility(View.GONE);
		List<CommentPage> items = owner.buildItems(response, tag);
		if (owner.pendingTask == null) {
			owner.pendingTask = new HomeBestAdapter(owner.context, items);
		}
		owner.listView.setAdapter(owner.pendingTask);
	}

	@Override
	public void onError(VolleyError volleyError, String tag) {
		owner.loadingView.setVisibility(View.GONE);
		HomeResponse response = (HomeResponse) ApiManager.getInstance()
				.loadObject(tag, HomeResponse.class);
		// Without a cached video list the no-data view is shown, and its text switches to the
		// no-network tip when the device is offline; no adapter is bound in that case.
		if (response == null || response.getVideoList() == null) {
			owner.noDataView.setVisibility(View.VISIBLE);
			if (!NetworkUtils.isNetworkAvailable(owner.context)) {
				TextView textView = (TextView) owner.noDataView
						.findViewById(R.id.default_no_data_text);
				textView.setText(owner.context
						.getString(R.string.default_net_uncontect_tips));
			}
			return;
		}
		if (response == null || response.getVideoList() != null) {
			List<CommentPage> items = owner.buildItems(response, tag);
			if (owner.pendingTask == null) {
				owner.pendingTask = new HomeBestAdapter(owner.context, items);
			}
			owner.listView.setAdapter(owner.pendingTask);
		}
	}
}

/*
 * Appends the next home page, built with buildVideoItems, to the existing adapter; an empty page
 * stops the footer and takes back the 24 that the pull listener added to the offset.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.ArrayList;
import com.dorvimex.yueding.model2.CommentPage;

import java.util.List;

class HomeBestLoadMoreCallback extends
		DataLoader.SimpleListener<HomeResponse> {
	final HomeBestPullListener owner;

	HomeBestLoadMoreCallback(HomeBestPullListener homeBestPullListener) {
		this.owner = homeBestPullListener;
	}

	@Override
	public void onSuccess(HomeResponse result, String tag) {
		new ArrayList<Object>();
		List<CommentPage> programList = owner.owner.buildVideoItems(result, tag);
		if (programList != null && programList.size() > 0) {
			// With no adapter yet, the items are not kept and the page offset stays advanced.
			if (this.owner.owner.pendingTask != null) {
				this.owner.owner.pendingTask.appendItems(programList);
			}
		} else {
			// nothing more to load: roll back the page offset
			this.owner.owner.listView.stopLoadMore();
			this.owner.owner.page -= 24;
		}
	}

	@Override
	public void onError(VolleyError error, String tag) {
	}
}

/*
 * Appends the next page of videos to the video list, turning each order into a CollectionItem
 * first.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.BannerListResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;

class LoadMoreResponseCallback extends SimpleListener<BannerListResponse> {
	final VideoRefreshListener owner;
	
	LoadMoreResponseCallback(VideoRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(BannerListResponse response, String json) {
		// A null response, a missing list or an empty page marks the list as having no more data.
		// An error leaves the list untouched.
		if (response == null || response.getVideoList() == null || response.getVideoList().size() <= 0) {
			owner.owner.listView.setNoMoreData();
		} else {
			if (owner.owner.adapter != null) {
				owner.owner.adapter.appendItems(owner.owner.convertVideos(response.getVideoList()));
			}
		}
	}

	@Override
	public void onError(VolleyError error, String json) {
	}
}

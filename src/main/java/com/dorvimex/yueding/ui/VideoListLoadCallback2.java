/*
 * Handles the first page load for a VideoListView. Both the success and the error path hide the
 * loading view and take the video list from the response or by parsing the raw JSON. Each path
 * then sets hasMore, creates the DynamicFeedAdapter once with clicks disabled, attaches a listener
 * that records the current player, and sets the adapter on the list.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.BannerListResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.List;

class VideoListLoadCallback2 extends SimpleListener<BannerListResponse> {
	final VideoListView owner;
	
	VideoListLoadCallback2(VideoListView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onError(VolleyError error, String json) {
		owner.loadingView.setVisibility(View.GONE);
		// On error the raw JSON is still parsed as a BannerListResponse, so any body that parses
		// can still fill the list.
		BannerListResponse response = (BannerListResponse) ApiManager.getInstance().loadObject(json, BannerListResponse.class);
		List<RushOrder> videos = null;
		if (response != null) {
			videos = response.getVideoList();
		} 
		
		// hasMore is true when the count is a multiple of 10. For example, 10 items give true and
		// 7 give false. An empty list gives 0 % 10 == 0, so true, while a missing list gives
		// false.
		if ((videos != null) && (videos.size() % 10 == 0)) {
			owner.hasMore = true;
		} else {
			owner.hasMore = false;
		}
		
		// The adapter is built only on the first call. A later call keeps the existing adapter and
		// its items and only swaps the item listener.
		if (owner. adapter == null) {
			owner. adapter = new DynamicFeedAdapter(owner.context, owner.convertVideos(videos));
			owner.adapter.setClickEnabled(false);
		}
		
		if (owner. adapter != null) {
			owner.adapter.setItemActionListener(new FirstPlayerSelectListener(this));
		}
		
		owner.listView.setAdapter(owner.adapter);
	}

	@Override
	public void onSuccess(BannerListResponse response, String json) {
		owner.loadingView.setVisibility(View.GONE);
		List<RushOrder> videos = null;
		if (response != null && response.getVideoList() != null) {
			videos = response.getVideoList();
		} else {
			// When the parsed response has no video list, this falls back to parsing the JSON text
			// directly.
			response = (BannerListResponse) ApiManager.getInstance().loadObject(json, BannerListResponse.class);
			if (response != null) {
				videos = response.getVideoList();
			} 
		}

		if ((videos != null) && (videos.size() % 10 == 0)) {
			owner.hasMore = true;
		} else {
			owner.hasMore = false;
		}

		if (owner. adapter == null) {
			owner. adapter = new DynamicFeedAdapter(owner.context, owner.convertVideos(videos));
			owner.adapter.setClickEnabled(false);
		}
		
		if (owner. adapter != null) {
			owner.adapter.setItemActionListener(new SecondPlayerSelectListener(this));
		}
		
		owner.listView.setAdapter(owner.adapter);

	}
}

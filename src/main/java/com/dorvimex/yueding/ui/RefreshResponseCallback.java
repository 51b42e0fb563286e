/*
 * Handles a pull-to-refresh response for the video list: it resets the paging offset to 0 and
 * hands the converted videos to the adapter's addItems.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.BannerListResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;

import java.util.List;

class RefreshResponseCallback extends SimpleListener<BannerListResponse> {
	final VideoRefreshListener owner;
	
	RefreshResponseCallback(VideoRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(BannerListResponse response, String json) {
		// The offset is reset even when the response has no list. The next load-more then requests
		// from offset 10.
		owner.owner.offset = 0;
		List<RushOrder> src = null;
		if (response != null && response.getVideoList() != null) {
			src = response.getVideoList();
		}

		if (src != null && owner.owner.adapter != null) {
			owner.owner.adapter.addItems(owner.owner.convertVideos(src));
			owner.owner.offset = 0;
		}
	}

	@Override
	public void onError(VolleyError error, String json) {
	}
}

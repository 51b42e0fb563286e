/*
 * Handles one load-more page of star skill details for the list reached through
 * StarSkillRefreshListener. A non-empty page is appended, and in every case the footer's loading
 * state ends.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.StarSkillResponse;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

class SkillDetailLoadMoreCallback extends DataLoader.SimpleListener<StarSkillResponse> {
	final StarSkillRefreshListener host;

	SkillDetailLoadMoreCallback(StarSkillRefreshListener host) {
		this.host = host;
	}

	@Override
	public void onSuccess(StarSkillResponse response, String cacheKey) {
		List<VideoUseInfo> infos = null;
		// A null response, a null list and an empty list all count as no new page.
		if (response != null && response.getStarSkillDetailList() != null && response.getStarSkillDetailList().size() > 0) {

			infos = response.getStarSkillDetailList();
		}
		if (infos != null) {
			if (host.listView.adapter != null)
				host.listView.adapter.appendSkills(infos);
			host.listView.listView.stopLoadMore();
		} else {

			// No new page: step offset back by one page of 10 and end the footer's loading
			// state.
			host.listView.offset = host.listView.offset - 10;
			host.listView.listView.stopLoadMore();
		}
	}

	@Override
	public void onError(VolleyError error, String cacheKey) {

		// A failed request undoes the page step the same way an empty page does.
		host.listView.offset = host.listView.offset - 10;
		host.listView.listView.stopLoadMore();
	}
}

/*
 * Handles a refresh of star skill details: a returned list, even an empty one, replaces the
 * adapter's skills and resets offset to 0, while errors are ignored.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.StarSkillResponse;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

class SkillDetailRefreshCallback extends DataLoader.SimpleListener<StarSkillResponse> {
	final StarSkillRefreshListener host;

	SkillDetailRefreshCallback(StarSkillRefreshListener host) {
		this.host = host;
	}

	@Override
	public void onSuccess(StarSkillResponse response, String cacheKey) {
		List<VideoUseInfo> infos = null;
		if (response != null && response.getStarSkillDetailList() != null)
			infos = response.getStarSkillDetailList();
		// With no adapter yet, the result is dropped and offset keeps its old value.
		if (infos != null && host.listView.adapter != null) {
			host.listView.adapter.setSkills(infos);
			host.listView.offset = 0;
		}
	}

	@Override
	public void onError(VolleyError error, String cacheKey) {

	}
}

/*
 * Handles the server reply to the play-count report sent each time playback starts. On a result
 * whose status is 1, it copies the returned count into the view's videoInfo. Errors are only
 * logged.
 */
package com.dorvimex.yueding.videoplay.newwidget;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.PlayCountResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.Logger;

class PlayCountCallback extends DataLoader.SimpleListener<PlayCountResponse> {

	final NewVideoPlayView playView;

	PlayCountCallback(NewVideoPlayView view) {
		this.playView = view;
	}

	@Override
	public void onError(VolleyError error, String id) {
		Logger.e(NewVideoPlayView.TAG, "onErrorResponse error:" + error.getMessage());
	}

	@Override
	public void onSuccess(PlayCountResponse response, String id) {
		// A reply with a null result, or a status other than 1, leaves the stored count unchanged.
		if (response.getResult() != null && response.getResult().getStatus() == 1) {
			int playCount = response.getPlaycount();
			Logger.i(NewVideoPlayView.TAG, "video id:" + playView.videoInfo.getId() + "播放次数："
					+ playView.videoInfo.getPlayCount() + "新播放次数: " + playCount);
			playView.videoInfo.setPlayCount(playCount);
		}
	}

}

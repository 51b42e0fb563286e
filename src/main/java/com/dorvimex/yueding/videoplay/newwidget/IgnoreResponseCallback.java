/*
 * Receives the result of the play-count report that is sent when a cache download fails, and
 * deliberately does nothing with either outcome.
 */
package com.dorvimex.yueding.videoplay.newwidget;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.PlayCountResponse;
import com.dorvimex.yueding.loader.DataLoader;

class IgnoreResponseCallback extends DataLoader.SimpleListener<PlayCountResponse> {

	final NewVideoPlayView playView;

	IgnoreResponseCallback(NewVideoPlayView view) {
		this.playView = view;
	}

	@Override
	public void onError(VolleyError error, String id) {
		// ignore
	}

	@Override
	public void onSuccess(PlayCountResponse response, String id) {
		// ignore
	}

}

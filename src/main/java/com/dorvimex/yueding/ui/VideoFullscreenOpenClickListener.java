/*
 * Opens VideoFullscreenActivity and hands it the home page's userInfo together with the video info
 * taken from the bound VideoUseInfo.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.ui.activity.VideoFullscreenActivity;

class VideoFullscreenOpenClickListener implements View.OnClickListener {

	final UserHomePageView homeView;

	final VideoUseInfo videoData;

	VideoFullscreenOpenClickListener(final UserHomePageView view, VideoUseInfo data) {
		homeView = view;
		videoData = data;
	}

	@Override
	public void onClick(View v) {
		// Stores the intent in the view's shared intent field, replacing whatever an earlier click
		// left there.
		homeView.intent = new Intent(homeView.context,
				VideoFullscreenActivity.class);
		homeView.intent.putExtra("full_screen_starinfo_key",
				homeView.userInfo);
		homeView.intent.putExtra("full_screen_video_key",
				videoData.getVideoInfo());
		homeView.context.startActivity(homeView.intent);
	}
	
}

/*
 * Opens VideoDetailByIdActivity for the RushOrder's video with entry type 1 and the video id, with
 * no check of the private flag. It then applies transition type 2 when the context is an Activity.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;

class VideoDetailClickListener implements View.OnClickListener {

	final UserHomePageView homeView;

	final RushOrder videoData;

	VideoDetailClickListener(final UserHomePageView view, RushOrder data) {
		homeView = view;
		videoData = data;
	}

	@Override
	public void onClick(View v) {
		homeView.intent = new Intent(homeView.context, VideoDetailByIdActivity.class);
        homeView.intent.putExtra("enter_type_key", 1);
        homeView.intent.putExtra("enter_id_key", videoData.getVideoInfo().getId());
		homeView.context.startActivity(homeView.intent);
        // overridePendingTransition needs an Activity, so any other context starts the page
        // without the animation override.
        if(homeView.context instanceof Activity){
            AppUtils.overridePendingTransitionByType((Activity)homeView.context, 2);
        }
	}
	
}

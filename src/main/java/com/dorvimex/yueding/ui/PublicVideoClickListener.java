/*
 * Opens VideoDetailByIdActivity for a RushOrder's video, passing entry type 1 and the video id,
 * unless the custom info's isPrivate flag is 1. Any other flag value opens the page.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;

class PublicVideoClickListener implements View.OnClickListener {

	final UserHomePageView homeView;

	final RushOrder videoData;

	PublicVideoClickListener(final UserHomePageView view, RushOrder data) {
		homeView = view;
		videoData = data;
	}

	@Override
	public void onClick(View v) {
        // private videos do not open the detail page
        if(videoData.getCustominfo().getIsPrivate() != 1){
            // Stores the intent in the view's shared intent field, replacing whatever an earlier
            // click left there.
            homeView.intent = new Intent(homeView.context, VideoDetailByIdActivity.class);
            homeView.intent.putExtra("enter_type_key", 1);
            homeView.intent.putExtra("enter_id_key", videoData.getVideoInfo().getId());
            homeView.context.startActivity(homeView.intent);
            // overridePendingTransition needs an Activity, so a non-Activity context starts the
            // page without transition type 2.
            if(homeView.context instanceof Activity){
                AppUtils.overridePendingTransitionByType((Activity)homeView.context, 2);
            }
        }
	}
	
}

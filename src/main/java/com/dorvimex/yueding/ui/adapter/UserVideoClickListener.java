/*
 * Opens VideoDetailByIdActivity for a tapped order, with ENTER_TYPE_KEY set to 1 and the video id
 * as "enter_id_key". Orders whose isPrivate equals 1 do nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;

class UserVideoClickListener implements View.OnClickListener{

	private final UserVideoAdapter adapter;
	private final RushOrder item;
	
	

	UserVideoClickListener( UserVideoAdapter adapter, final RushOrder item){
		
		this.adapter=adapter;
		this.item=item;
	}
	
	@Override
	public void onClick(View v) {

		if (item.getCustominfo().getIsPrivate() == 1) {

		} else {

			// Unlike DiscoverBookAdapter, this adds no FLAG_ACTIVITY_NEW_TASK and applies no click
			// throttling; the transition runs only when the context is an Activity.
			Intent intent = new Intent(adapter.context, VideoDetailByIdActivity.class);
			intent.putExtra(DiscoverBookAdapter.ENTER_TYPE_KEY, 1);
			intent.putExtra("enter_id_key", item.getVideoInfo()
					.getId());
			adapter.context.startActivity(intent);
			if (adapter.context instanceof Activity)
				AppUtils.overridePendingTransitionByType((Activity) adapter.context,
						2);
		}

	}

}

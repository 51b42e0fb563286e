/*
 * Opens VideoFullscreenActivity for the skill at the stored position. It passes the adapter's
 * starInfo and that skill's video info as extras under fixed string keys.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.ui.activity.VideoFullscreenActivity;

class SkillClickListener implements View.OnClickListener {

	final SkillGridAdapter adapter;
	final int position;
	SkillClickListener(SkillGridAdapter adapter,int position){
		 this.adapter = adapter;
		 this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
                VideoFullscreenActivity.class);
		intent.putExtra("full_screen_starinfo_key",adapter.starInfo);
		// The position is fixed at bind time and must be below skills.size(); SkillGridAdapter
		// keeps this by giving padding cells EmptyClickListener instead.
		intent.putExtra("full_screen_video_key", adapter.skills.get(position).getVideoInfo());
		adapter.context.startActivity(intent);
		
	}

}

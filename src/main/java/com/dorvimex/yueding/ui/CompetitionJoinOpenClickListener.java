/*
 * Opens CompetitionDetailActivity for the competition inside a RankInfo entry and passes both the
 * competition id and the whole RankInfo as extras.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.ui.activity.CompetitionDetailActivity;

class CompetitionJoinOpenClickListener implements View.OnClickListener {

	final UserHomePageView homeView;

	final RankInfo competitionJoinData;

	CompetitionJoinOpenClickListener(final UserHomePageView view, RankInfo data) {
		homeView = view;
		competitionJoinData = data;
	}

	@Override
	public void onClick(View v) {
		homeView.intent = new Intent(homeView.context, CompetitionDetailActivity.class);
		homeView.intent.putExtra("competition_id_data", competitionJoinData.getCompetitionInfo().getId());
		// putExtra only accepts this object because RankInfo is typed as Serializable or
		// Parcelable, so it must stay that way.
		homeView.intent.putExtra("competition_join_video_key", competitionJoinData);
		homeView.context.startActivity(homeView.intent);
	}
	
}

/*
 * Opens CompetitionDetailActivity for the competition inside the given CompetitionStats and passes
 * its id under competition_id_data.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.ui.activity.CompetitionDetailActivity;

class CompetitionDetailClickListener implements View.OnClickListener {

	final UserHomePageView homeView;

	final CompetitionStats competitionData;

	CompetitionDetailClickListener(final UserHomePageView view, CompetitionStats data) {
		homeView = view;
		competitionData = data;
	}

	@Override
	public void onClick(View v) {
		// Stores the intent in the view's shared intent field, replacing whatever an earlier click
		// left there.
		homeView.intent = new Intent(homeView.context,
				CompetitionDetailActivity.class);
		homeView.intent.putExtra("competition_id_data",
				competitionData.getCompetitionBean().getId());
		homeView.context.startActivity(homeView.intent);
	}
	
}

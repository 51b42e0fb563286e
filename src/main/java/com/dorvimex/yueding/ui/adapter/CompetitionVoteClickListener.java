/*
 * Opens CompetitionDetailActivity for one ranking entry, passing its competition id and the entry
 * itself as extras.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.ui.activity.CompetitionDetailActivity;

class CompetitionVoteClickListener implements View.OnClickListener {

	private final CompetitionVoteAdapter adapter;
	private final RankInfo item;

	CompetitionVoteClickListener(CompetitionVoteAdapter adapter, final RankInfo item) {

		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		// The intent is stored in the adapter's shared field, so each click replaces whatever an
		// earlier click left there.
		adapter.intent = new Intent(adapter.context, CompetitionDetailActivity.class);
		adapter.intent.putExtra("competition_id_data", item
				.getCompetitionInfo().getId());
		adapter.intent.putExtra("competition_join_video_key", item);
		adapter.context.startActivity(adapter.intent);
	}

}

/*
 * Opens CompetitionDetailActivity with the id of the tapped competition as "competition_id_data".
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.ui.activity.CompetitionDetailActivity;

class UserCompetitionClickListener implements View.OnClickListener {

	final UserCompetitionAdapter adapter;
	final CompetitionStats item;

	UserCompetitionClickListener(UserCompetitionAdapter adapter, final CompetitionStats item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		// The new intent is written into the adapter's shared intent field, replacing whatever an
		// earlier click left there.
		adapter.intent = new Intent(adapter.context, CompetitionDetailActivity.class);
		adapter.intent.putExtra("competition_id_data", item
				.getCompetitionBean().getId());
		adapter.context.startActivity(adapter.intent);
	}
}

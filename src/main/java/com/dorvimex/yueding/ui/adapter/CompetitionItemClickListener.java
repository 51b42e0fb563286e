/*
 * Handles a tap on a competition row. After the adapter's rapid-click guard it routes by
 * competition status: status -1 goes to the adapter's CompetitionClickListener, status 1 opens
 * CompetitionDetailActivity, and other statuses do nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.ui.activity.CompetitionDetailActivity;
import com.dorvimex.yueding.ui.activity.CreateCompetitionActivity;

class CompetitionItemClickListener implements View.OnClickListener {
    final CompetitionListAdapter3 adapter;
    final CompetitionStats item;

    CompetitionItemClickListener(CompetitionListAdapter3 competitionListAdapter3, CompetitionStats competitionStats) {
        this.adapter = competitionListAdapter3;
        this.item = competitionStats;
    }

    @Override
    public void onClick(View view) {
        // isRapidClick also records this tap's time, so a rejected second tap still restarts the
        // 300 ms window.
        if (!this.adapter.isRapidClick()) {
            switch (this.item.getCompetitionBean().getStatus()) {
                case -1:
                    this.adapter.clickListener.onCompetitionClick(this.item);
                    return;
                case 1:
                    Intent intent = new Intent(this.adapter.context, CompetitionDetailActivity.class);
                    intent.putExtra("competition_id_data", this.item.getCompetitionBean().getId());
                    // In create mode the context is cast to CreateCompetitionActivity and started
                    // for a result with request code 40000, so the adapter must be built with that
                    // activity.
                    if (this.adapter.createMode) {
                        intent.putExtra("page_key", true);
                        ((CreateCompetitionActivity) this.adapter.context).startActivityForResult(intent, 40000);
                        return;
                    }
                    this.adapter.context.startActivity(intent);
                    return;
                default:
                    return;
            }
        }
    }
}

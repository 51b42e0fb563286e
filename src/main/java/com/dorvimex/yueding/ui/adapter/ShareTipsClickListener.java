/*
 * Share-button handler for rows whose competition has status -1 or 0; each click opens a new tips
 * dialog through the adapter.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

class ShareTipsClickListener implements View.OnClickListener {
    final CompetitionListAdapter3 adapter;

    ShareTipsClickListener(CompetitionListAdapter3 competitionListAdapter3) {
        this.adapter = competitionListAdapter3;
    }

    @Override
    public void onClick(View arg0) {
        this.adapter.showShareTipsDialog();
    }
}

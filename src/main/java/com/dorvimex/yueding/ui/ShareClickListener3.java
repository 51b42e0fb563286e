/*
 * Click handler that opens the profile of the competition detail view's sponsorUser through
 * IntentFactory, using the view's context.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.IntentFactory;

class ShareClickListener3 implements View.OnClickListener {

    final CompetitionDetailView activity;

    ShareClickListener3(CompetitionDetailView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentFactory.openUserProfile(activity.context, activity.sponsorUser);
    }
}

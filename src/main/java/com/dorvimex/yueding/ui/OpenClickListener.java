/*
 * Click handler that closes the detail view's confirm dialog and then starts the recharge screen
 * built by IntentFactory, using the view's context for both steps.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class OpenClickListener implements View.OnClickListener {
    final CompetitionDetailView outer;

    OpenClickListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(outer.context, outer.confirmDialog);
        outer.context.startActivity(IntentFactory.createRechargeIntent(outer.context));
    }
}

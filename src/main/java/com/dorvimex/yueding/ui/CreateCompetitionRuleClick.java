/*
 * Click listener that closes the recharge dialog and then starts the recharge intent built by
 * IntentFactory from the creation view's context.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionRuleClick implements View.OnClickListener {
    final CreateCompetitionView view;

    CreateCompetitionRuleClick(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(view.context, view.rechargeDialog);
        Intent intent = IntentFactory.createRechargeIntent(view.context);
        view.context.startActivity(intent);
    }
}

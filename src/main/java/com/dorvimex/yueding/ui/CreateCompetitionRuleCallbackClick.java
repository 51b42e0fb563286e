/*
 * Click listener that only closes the creation view's recharge dialog and leaves the user on the
 * current screen.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionRuleCallbackClick implements View.OnClickListener {
    final CreateCompetitionView view;

    CreateCompetitionRuleCallbackClick(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(view.context, view.rechargeDialog);
    }
}

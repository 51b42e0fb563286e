/*
 * Back-key handler that closes the creation view's give-up dialog through
 * DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionPriceCallback implements DialogHelper.BackKeyListener {
    final CreateCompetitionView view;

    CreateCompetitionPriceCallback(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(view.context, view.giveUpDialog);
    }
}

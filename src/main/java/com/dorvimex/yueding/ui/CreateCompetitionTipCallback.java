/*
 * Back-key handler that closes the creation view's land-over dialog, the same dialog the login
 * click dismisses.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionTipCallback implements DialogHelper.BackKeyListener {
    final CreateCompetitionView view;

    CreateCompetitionTipCallback(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(view.context, view.landOverDialog);
    }
}

/*
 * Back-key handler for the competition creation view: pressing back while the confirm dialog is up
 * closes that dialog through DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionCoverCallback implements DialogHelper.BackKeyListener {
    final CreateCompetitionView view;

    CreateCompetitionCoverCallback(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(view.context, view.confirmDialog);
    }
}

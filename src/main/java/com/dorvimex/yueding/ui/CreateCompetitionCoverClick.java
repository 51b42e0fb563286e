/*
 * Click listener that closes the creation view's confirm dialog through DialogHelper.dismissSafely
 * and does nothing else.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionCoverClick implements View.OnClickListener {
    final CreateCompetitionView view;

    CreateCompetitionCoverClick(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(view.context, view.confirmDialog);
    }
}

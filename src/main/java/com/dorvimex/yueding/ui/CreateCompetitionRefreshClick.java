package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionRefreshClick implements View.OnClickListener {
    final CreateCompetitionView view;

    CreateCompetitionRefreshClick(CreateCompetitionView view) {
        this.view = view;
    }

    /**
     * Closes the confirm dialog, then submits the competition with the current editable flag.
     */
    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(view.context, view.confirmDialog);
        view.createCompetition(view.editable);
    }
}

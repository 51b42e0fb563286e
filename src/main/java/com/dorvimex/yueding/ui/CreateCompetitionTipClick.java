/*
 * Click listener that closes the land-over dialog without opening login, the dismiss-only path
 * beside the login click.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionTipClick implements View.OnClickListener {
    final CreateCompetitionView view;

    CreateCompetitionTipClick(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(view.context, view.landOverDialog);
    }
}

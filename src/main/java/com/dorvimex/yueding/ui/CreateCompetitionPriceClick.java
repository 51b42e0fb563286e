/*
 * Click listener that closes the creation view's give-up dialog without notifying the view's
 * listener, unlike the next-step click.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionPriceClick implements View.OnClickListener {
    final CreateCompetitionView view;

    CreateCompetitionPriceClick(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(view.context, view.giveUpDialog);
    }
}

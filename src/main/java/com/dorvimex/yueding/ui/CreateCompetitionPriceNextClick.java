/*
 * Click listener that closes the give-up dialog and then reports cancellation through the creation
 * view's listener.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionPriceNextClick implements View.OnClickListener {
    final CreateCompetitionView view;

    CreateCompetitionPriceNextClick(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(view.context, view.giveUpDialog);
        // The listener is optional, so the dismissal still happens when none is set.
        if (view.listener != null) {
            view.listener.onCancel();
        }
    }
}

/*
 * Confirm button of AuthView's give-up dialog: closes the dialog first, then reports the choice
 * through the view's AuthListener.onGiveUp if one is set.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GiveUpDialogConfirmListener implements View.OnClickListener {
    final AuthView owner;

    GiveUpDialogConfirmListener(AuthView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(owner.context, owner.giveUpDialog);
        if (owner.listener != null) {
            owner.listener.onGiveUp();
        }
    }

}

/*
 * Cancel button of AuthView's give-up dialog: closes the dialog through DialogHelper and leaves
 * the form and its listener untouched.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GiveUpDialogCancelListener implements View.OnClickListener {
    final AuthView owner;

    GiveUpDialogCancelListener(AuthView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(owner.context, owner.giveUpDialog);
    }

}

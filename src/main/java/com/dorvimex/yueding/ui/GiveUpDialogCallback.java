/*
 * The back key on AuthView's give-up dialog only closes the dialog and does not call the give-up
 * listener.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GiveUpDialogCallback implements DialogHelper.BackKeyListener {

    final AuthView owner;

    GiveUpDialogCallback(AuthView view) {
        owner = view;
    }

    @Override
    public void onBackPressed() {
        DialogHelper.dismissSafely(owner.context, owner.giveUpDialog);
    }

}

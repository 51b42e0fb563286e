/*
 * Closes the RewardAdapter's current dialog on click; RewardAdapter passes it as the second click
 * handler of the balance-not-enough dialog.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DialogClickListener implements View.OnClickListener {
    final RewardAdapter owner;

    DialogClickListener(RewardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(owner.context, owner.dialog);
    }
}

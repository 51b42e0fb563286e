/*
 * Click handler that only closes the owner's exit dialog through DialogHelper.dismissSafely,
 * leaving the matching state and listener untouched.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ExitDialogConfirmListener implements View.OnClickListener
{
    final MatchSearchView owner;
    
    ExitDialogConfirmListener(MatchSearchView owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v)
    {
        DialogHelper.dismissSafely(owner.context, owner.exitDialog);
    }
}

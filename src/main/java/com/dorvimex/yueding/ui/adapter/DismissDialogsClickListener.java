/*
 * Cancel button of the delete confirmation. It closes the confirmation first and then the
 * edit/delete dialog below it, so neither stays on screen and no request is sent.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DismissDialogsClickListener implements View.OnClickListener {
    
    final DeleteSkillDialogListener parent;
    
    DismissDialogsClickListener(DeleteSkillDialogListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(parent.parent.parent.context, parent.parent.parent.confirmDialog);
        DialogHelper.dismissSafely(parent.parent.parent.context, parent.parent.parent.dialog);
    }
}

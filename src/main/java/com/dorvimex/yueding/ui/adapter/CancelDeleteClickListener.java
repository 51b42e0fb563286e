/*
 * Cancel button of the offline edit/delete dialog: it only closes the dialog held in the adapter's
 * dialog slot, through DialogHelper.dismissSafely with the adapter's context.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CancelDeleteClickListener implements View.OnClickListener {
    
    final SkillDeleteItemClickListener parent;
    
    CancelDeleteClickListener(SkillDeleteItemClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(parent.parent.context, parent.parent.dialog);
    }
}

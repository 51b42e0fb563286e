/*
 * Cancel button of the online edit/open/close dialog: it closes the dialog held in the adapter's
 * dialog slot and leaves the skill unchanged.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DismissDialogClickListener implements View.OnClickListener {
    
    final SkillItemClickListener parent;
    
    DismissDialogClickListener(SkillItemClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(parent.adapter.context, parent.adapter.dialog);
    }
}

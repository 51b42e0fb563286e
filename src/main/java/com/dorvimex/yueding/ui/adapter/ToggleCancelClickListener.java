/*
 * Cancels an open or close: it dismisses the confirmation and then the options dialog beneath it,
 * and sends no request.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ToggleCancelClickListener implements View.OnClickListener {
    
    final ToggleSkillClickListener parent;
    
    ToggleCancelClickListener(ToggleSkillClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(parent.parent.adapter.context, parent.parent.adapter.confirmDialog);
        DialogHelper.dismissSafely(parent.parent.adapter.context, parent.parent.adapter.dialog);
    }
}

/*
 * Confirms an open or close. It shows the online page's loading view, closes the confirmation and
 * options dialogs, and then requests the status change. Passing TAB_ONLINE makes
 * SkillToggleCallback hide that same loading view when the reply arrives.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ToggleConfirmClickListener implements View.OnClickListener {
    
    final ToggleSkillClickListener parent;
    
    ToggleConfirmClickListener(ToggleSkillClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(View v) {
        parent.parent.adapter.onlineLoading.setVisibility(View.VISIBLE);
        DialogHelper.dismissSafely(parent.parent.adapter.context, parent.parent.adapter.confirmDialog);
        DialogHelper.dismissSafely(parent.parent.adapter.context, parent.parent.adapter.dialog);
        parent.parent.adapter.updateSkillStatus(parent.starSkill.getId(), parent.action, MySkillPagerAdapter.TAB_ONLINE);
    }
}

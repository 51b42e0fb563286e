/*
 * Confirms deleting an offline skill. It shows the offline loading view, closes the confirmation
 * and then the options dialog, and sends action 3 for the skill's StarSkill id. Passing
 * TAB_OFFLINE makes SkillToggleCallback hide that same offline loading view when the reply
 * arrives.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DeleteSkillClickListener implements View.OnClickListener {
    
    final DeleteSkillDialogListener parent;
    
    DeleteSkillClickListener(DeleteSkillDialogListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(View v) {
        // parent.parent.parent is the pager adapter, reached through DeleteSkillDialogListener and
        // then SkillDeleteItemClickListener.
        parent.parent.parent.offlineLoading.setVisibility(View.VISIBLE);
        DialogHelper.dismissSafely(parent.parent.parent.context, parent.parent.parent.confirmDialog);
        DialogHelper.dismissSafely(parent.parent.parent.context, parent.parent.parent.dialog);
        // 3 deletes the skill
        parent.parent.parent.updateSkillStatus(parent.skill.getStarSkillBean().getId(), 3,
                        MySkillPagerAdapter.TAB_OFFLINE);
    }
}

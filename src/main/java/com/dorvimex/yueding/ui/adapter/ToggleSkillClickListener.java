/*
 * Handles the open/close option by asking for confirmation in a message dialog whose texts follow
 * the action code. The dialog is kept in the adapter's confirmDialog slot so both of its buttons
 * can close it.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ToggleSkillClickListener implements View.OnClickListener {
    
    final SkillItemClickListener parent;
    
    /**
     * 2 opens and 1 closes the skill. SkillItemClickListener picks the value and only ever passes
     * one of these two.
     */
    final int action;
    
    final StarSkill starSkill;
    
    ToggleSkillClickListener(SkillItemClickListener parent, int action, StarSkill starSkill) {
        this.parent = parent;
        this.action = action;
        this.starSkill = starSkill;
    }
    
    @Override
    public void onClick(View v) {
        // Both strings stay empty for any other action code.
        String message = "";
        String confirm = "";
        if (action == 2) {
            message = parent.adapter.context.getString(R.string.my_skill_open_dialog_tips);
            confirm = parent.adapter.context.getString(R.string.my_skill_open_dialog_cofirm);
        } else if (action == 1) {
            message = parent.adapter.context.getString(R.string.my_skill_close_dialog_tips);
            confirm = parent.adapter.context.getString(R.string.my_skill_close_dialog_cofirm);
        }
        // The cancel label is a literal, while the confirm label comes from resources. Cancel
        // closes both dialogs; confirm closes them and sends the request.
        parent.adapter.confirmDialog = DialogHelper.showMessageDialog(parent.adapter.context, null, message, "取消", confirm, 
                        new ToggleCancelClickListener( this), 
                        new ToggleConfirmClickListener(  this),
                        null);
    }
}

/*
 * Delete option of the offline item dialog. It does not delete at once: it opens a confirmation
 * message dialog and keeps it in the adapter's confirmDialog slot. The cancel button goes to
 * DismissDialogsClickListener and the confirm button to DeleteSkillClickListener, and both reach
 * the adapter and the skill through this object.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DeleteSkillDialogListener implements View.OnClickListener {
    
    final SkillDeleteItemClickListener parent;
    
    final VideoUseInfo skill;
    
    DeleteSkillDialogListener(SkillDeleteItemClickListener parent, VideoUseInfo skill) {
        this.parent = parent;
        this.skill = skill;
    }
    
    @Override
    public void onClick(View v) {
        String message = parent.parent.context.getString(R.string.my_skill_delete_dialog_tips);
        String confirm = parent.parent.context.getString(R.string.my_skill_delete_dialog_cofirm);
        parent.parent.confirmDialog = DialogHelper.showMessageDialog(parent.parent.context, null, message, "取消", confirm, 
                        new DismissDialogsClickListener( this), 
                        new DeleteSkillClickListener(  this), 
                        null);
    }
}

/*
 * Edit option of the offline item dialog. It opens the edit view on the hosting MySkillActivity
 * with 1 as the second argument, where the online counterpart passes 0, and then closes the
 * dialog. If the context is not a MySkillActivity, the dialog is only closed.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.ui.activity.MySkillActivity;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class EditDeleteClickListener implements View.OnClickListener {
    
    final SkillDeleteItemClickListener parent;
    
    final VideoUseInfo skill;
    
    EditDeleteClickListener(SkillDeleteItemClickListener parent, VideoUseInfo skill) {
        this.parent = parent;
        this.skill = skill;
    }
    
    @Override
    public void onClick(View v) {
        if (parent.parent.context instanceof MySkillActivity) {
            ((MySkillActivity) parent.parent.context).showEditView(skill, 1);
        }
        DialogHelper.dismissSafely(parent.parent.context, parent.parent.dialog);
    }
}

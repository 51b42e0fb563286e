/*
 * Edit option of the online item dialog. It opens the edit view on the hosting MySkillActivity
 * with 0 as the second argument, where the offline counterpart passes 1, and then closes the
 * dialog. If the context is not a MySkillActivity, the dialog is only closed.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.ui.activity.MySkillActivity;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class EditSkillClickListener implements View.OnClickListener {
    
    final SkillItemClickListener parent;
    
    final VideoUseInfo skill;
    
    EditSkillClickListener(SkillItemClickListener parent, VideoUseInfo skill) {
        this.parent = parent;
        this.skill = skill;
    }
    
    @Override
    public void onClick(View v) {
        if (parent.adapter.context instanceof MySkillActivity) {
            ((MySkillActivity) parent.adapter.context).showEditView(skill, 0);
        }
        DialogHelper.dismissSafely(parent.adapter.context, parent.adapter.dialog);
    }
}

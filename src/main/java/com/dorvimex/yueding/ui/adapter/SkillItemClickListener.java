/*
 * Reacts to taps on the online list by offering edit, open-or-close and cancel for the tapped
 * skill. The middle option's label and action code come from the skill's isOpen flag. That code
 * then travels to ToggleSkillClickListener and on to the status request.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SkillItemClickListener implements AdapterView.OnItemClickListener {
    
    final MySkillPagerAdapter adapter;
    
    SkillItemClickListener(MySkillPagerAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions whose item is null are ignored, so the cast below only receives real entries.
        if (parent.getAdapter().getItem(position) == null) {
            return;
        }

        VideoUseInfo skill = (VideoUseInfo) parent.getAdapter().getItem(position);
        // 1 closes the skill, 2 opens it
        int action = 1;
        String actionName = adapter.context.getString(R.string.my_skill_close);

        // isOpen 0 gives the start label with action 2, and isOpen 1 or any other value keeps the
        // close label with action 1. A skill without StarSkill data gets no dialog at all.
        StarSkill star = skill.getStarSkillBean();
        if (star != null) {
            if (star.getIsOpen() == 0) {
                actionName = adapter.context.getString(R.string.my_skill_start);
                action = 2;
            } else if (star.getIsOpen() == 1) {
                actionName = adapter.context.getString(R.string.my_skill_close);
                action = 1;
            }

            // Kept in adapter.dialog so the edit, toggle and cancel listeners can dismiss it.
            adapter.dialog = DialogHelper
                    .showThreeOptionDialog(adapter.context, adapter.context.getString(R.string.my_skill_edit),
                                    actionName, adapter.context.getString(R.string.my_skill_cancel),
                                    new EditSkillClickListener( this, skill), 
                                    new ToggleSkillClickListener( this,action, star), 
                                    new DismissDialogClickListener( this));

        }

    }

}

/*
 * Reacts to taps on the offline list by opening a three-option dialog with edit, delete and cancel
 * for the tapped skill. The dialog is kept in the adapter's dialog slot so the button listeners
 * can close it.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SkillDeleteItemClickListener implements AdapterView.OnItemClickListener {
    
    final MySkillPagerAdapter parent;
    
    SkillDeleteItemClickListener(MySkillPagerAdapter parent) {
        this.parent = parent;
    }
    @Override
    public void onItemClick(AdapterView<?> parent2, View view, int position, long id) {
        // Positions whose item is null are ignored, so the cast below only receives real entries.
        if (parent2.getAdapter().getItem(position) == null) {
            return;
        }

        VideoUseInfo skill = (VideoUseInfo) parent2.getAdapter().getItem(position);
        String actionName = parent.context.getString(R.string.my_skill_delete);

        // Edit goes to EditDeleteClickListener, delete goes to DeleteSkillDialogListener, which
        // asks for confirmation first, and cancel only closes the dialog.
        parent.dialog = DialogHelper
                .showThreeOptionDialog(parent.context, parent.context.getString(R.string.my_skill_edit),
                                actionName, parent.context.getString(R.string.my_skill_cancel),
                                new EditDeleteClickListener(   this, skill), 
                                new DeleteSkillDialogListener(this,  skill), 
                                new CancelDeleteClickListener(  this));

    }

}

/*
 * Handles a tap on a skill row in SkillSelectView. It stores the tapped StarSkill as the
 * selection, marks a selection as made and reports type 1 to the listener.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.bean2.StarSkill;

class SkillItemClickListener implements AdapterView.OnItemClickListener {
    final SkillSelectView owner;

    SkillItemClickListener(SkillSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A position whose adapter item is null leaves the selection unchanged and sends nothing.
        if (parent.getAdapter().getItem(position) != null) {
            owner.selectedSkill = (StarSkill) parent.getAdapter().getItem(
                    position);
            owner.setSelectionMade(true);
            if (owner.selectListener != null) {
                owner.selectListener.onSkillSelected(1);
            }
        }
    }
}

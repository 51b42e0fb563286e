/*
 * Handles taps on the footer row that SkillLoadCallback appends to the skill list. It reports type
 * 2 to the SkillSelectView listener, unlike the type 1 sent when a listed skill is tapped.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class AddSkillClickListener implements View.OnClickListener {
    final SkillLoadCallback owner;

    AddSkillClickListener(SkillLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectView.selectListener != null) {
            owner.selectView.selectListener.onSkillSelected(2);
        }
    }
}

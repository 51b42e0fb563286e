/*
 * Handles a choice in the skill selector. Id 1 runs the activity's title action, id 2 opens
 * custom-name input with an empty starting text, and other ids are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.SkillSelectView;

class SkillChoiceListener implements SkillSelectView.SkillSelectListener {
    final MySkillActivity activity;

    SkillChoiceListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkillSelected(int sid) {
        if (sid == 1) {
            activity.handleTitleAction();
        } else if (sid == 2) {
            activity.showCustomSkillInput("");
        }
    }
}

/*
 * Home button on MySkillActivity's title bar. It hands the click entirely to handleTitleAction,
 * which the custom-name confirm and the skill chooser also call.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class MySkillHomeListener implements TitleBar.OnHomeListener {
    final MySkillActivity activity;

    MySkillHomeListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.handleTitleAction();
    }
}

/*
 * Title-bar action that opens the add-skill view first and then copies the tab view's current
 * index into activity.tabId.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class MySkillTabListener implements TitleBar.OnTitleListener {
    final MySkillActivity activity;

    MySkillTabListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.showAddSkillView();
        activity.tabId = activity.tabView.getTabIndex();
    }
}

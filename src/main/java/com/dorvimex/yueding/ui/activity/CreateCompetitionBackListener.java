/*
 * Title bar home listener that hands the back action to activity.handleBack without checking for
 * unsaved input.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class CreateCompetitionBackListener implements TitleBar.OnHomeListener {

    final CreateCompetitionActivity activity;

    CreateCompetitionBackListener(CreateCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.handleBack();
    }
}

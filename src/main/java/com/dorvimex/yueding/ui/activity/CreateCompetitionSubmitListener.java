/*
 * Title click listener whose only action is to ask the activity to show the create view.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class CreateCompetitionSubmitListener implements TitleBar.OnTitleListener {

    final CreateCompetitionActivity activity;

    CreateCompetitionSubmitListener(CreateCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.showCreateView();
    }
}

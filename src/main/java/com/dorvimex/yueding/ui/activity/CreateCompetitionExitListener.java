/*
 * Home listener that leaves through handleBack when there is no create view or its input is empty;
 * otherwise it asks the create view to show its give-up dialog.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class CreateCompetitionExitListener implements TitleBar.OnHomeListener {

    final CreateCompetitionActivity activity;

    CreateCompetitionExitListener(CreateCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.createView == null) {// exit
            activity.handleBack();
        } else if (activity.createView.isInputEmpty()) {// exit
            activity.handleBack();
        } else {// ask for exit
            activity.createView.showGiveUpDialog();
        }
    }
}

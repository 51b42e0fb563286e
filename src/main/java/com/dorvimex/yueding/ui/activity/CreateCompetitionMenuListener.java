/*
 * Title click listener that shows the rule dialog; it creates a RuleDialog with argument 1 on
 * first use and reuses that same instance on later clicks.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.RuleDialog;
import com.dorvimex.yueding.ui.TitleBar;

class CreateCompetitionMenuListener implements TitleBar.OnTitleListener {

    final CreateCompetitionActivity activity;

    CreateCompetitionMenuListener(CreateCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.dialog == null) {
            activity.dialog = new RuleDialog(activity, 1);
        }
        activity.dialog.show();
    }
}

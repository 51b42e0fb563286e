/*
 * Listener on the create view: a confirm returns the screen to tab 1 with a success toast, and a
 * cancel goes through handleBack.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.CreateCompetitionView;
import com.dorvimex.yueding.utils.AppUtils;

class CreateCompetitionViewListener implements CreateCompetitionView.OnCompetitionListener {

    final CreateCompetitionActivity activity;

    CreateCompetitionViewListener(CreateCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // With createView cleared, CreateCompetitionExitListener exits directly next time instead
        // of showing the give-up dialog.
        activity.createView = null;
        activity.viewType = 1;
        activity.showTabView(1);
        activity.tabView.setCurrentTab(1);
        // The tab is refreshed after it is selected.
        activity.tabView.refresh();
        AppUtils.showToast(activity, activity.getString(R.string.apply_competition_success_hit), Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancel() {
        activity.handleBack();
    }
}

/*
 * Menu click handler that flips isDanmuShown, calls hideDanmu or showDanmu to match the new value,
 * and then dismisses the menu dialog.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ToggleClickListener implements View.OnClickListener {

    final CompetitionDetailView activity;

    ToggleClickListener(CompetitionDetailView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag changes before the call, so those methods see the new state.
        if (activity.isDanmuShown) {
            activity.isDanmuShown = false;
            activity.hideDanmu();
        } else {
            activity.isDanmuShown = true;
            activity.showDanmu();
        }

        DialogHelper.dismissSafely(activity.context, activity.menuDialog);
    }

}

/*
 * Click handler that passes the detail view's share text to its share helper, then dismisses the
 * menu dialog through DialogHelper.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ActionClickListener4 implements View.OnClickListener {

    final CompetitionDetailView activity;

    ActionClickListener4(CompetitionDetailView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.matchShareHelper.onClick(activity.shareMatchText);
        DialogHelper.dismissSafely(activity.context, activity.menuDialog);
    }
}

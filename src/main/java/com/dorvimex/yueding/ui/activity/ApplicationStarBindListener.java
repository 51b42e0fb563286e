/*
 * Handles a click on the bind-phone prompt. It starts the activity's phone-binding flow first,
 * then closes the dialogBindPhone prompt through DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ApplicationStarBindListener implements View.OnClickListener {

    final ApplicationStarActivity activity;

    ApplicationStarBindListener(ApplicationStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToBindPhone();
        //取消弹框
        DialogHelper.dismissSafely(activity, activity.dialogBindPhone);
    }
}

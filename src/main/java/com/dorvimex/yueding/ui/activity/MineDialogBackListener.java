/*
 * Back button for MySkillActivity's shared dialog. Clicking only dismisses activity.dialog via
 * DialogHelper.dismissSafely and leaves all other state as it was.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class MineDialogBackListener implements View.OnClickListener {
    final MySkillActivity activity;

    MineDialogBackListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.dialog);
    }
}

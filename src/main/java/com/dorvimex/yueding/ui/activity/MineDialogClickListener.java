/*
 * Closes MySkillActivity's dialog field through DialogHelper.dismissSafely and does nothing else,
 * so the editor and the tab state are left untouched.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class MineDialogClickListener implements View.OnClickListener {
    final MySkillActivity activity;

    MineDialogClickListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.dialog);
    }
}

/*
 * Dismisses the insufficientDialog and opens the recharge screen that IntentFactory builds, with
 * transition type 2.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GroupChatProfileClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatProfileClickListener(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // The dialog is dismissed before the recharge screen starts, so it is already gone when
        // the chat shows again.
        DialogHelper.dismissSafely(this.activity,
            this.activity.insufficientDialog);
        final Intent intent = IntentFactory.createRechargeIntent(this.activity);
        activity.startActivity(intent);
        AppUtils.overridePendingTransitionByType(this.activity, 2);
    }
}

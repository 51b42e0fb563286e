/*
 * Dismisses the group chat's insufficientDialog when its view is clicked and does nothing else.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GroupChatClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatClickListener(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        DialogHelper.dismissSafely(this.activity,
            this.activity.insufficientDialog);
    }
}

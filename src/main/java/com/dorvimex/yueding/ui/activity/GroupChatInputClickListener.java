/*
 * Closes the custom quantity dialog in the group chat and hides the soft keyboard, using the gift
 * number view as the handle passed to hideSoftKeyboard.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GroupChatInputClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatInputClickListener(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        DialogHelper.dismissSafely(this.activity,
            this.activity.customNumDialog);
        AppUtils.hideSoftKeyboard(this.activity.giftNumView);
    }
}
